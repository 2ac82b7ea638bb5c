package app.matchdetails

/**
 * The match screen as the host of its contest list (adapters.MultiViewAdapter, mode 1): the contest
 * rows' click listener reaches the screen through it. The adapter imports it as GroupCallback.
 */
interface MatchDetailsCallback
