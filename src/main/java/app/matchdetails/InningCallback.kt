package app.matchdetails

/**
 * The match screen as the host of the over picker of the chosen inning (OverListAdapter): a tap on
 * an over loads that over's contests through it.
 */
interface InningCallback
