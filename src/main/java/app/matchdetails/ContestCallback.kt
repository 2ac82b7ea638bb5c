package app.matchdetails

/**
 * The match screen as the host of a contest's prediction rows (adapters.MultiViewAdapter, mode 2):
 * an edit tap on a row opens the prediction screen from it.
 */
interface ContestCallback
