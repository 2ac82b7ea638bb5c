package app.collector

/**
 * The winning breakdown screen as the host of its over rows (WinningBreakdownAdapter); the
 * adapter imports it as BreakdownCallback.
 */
interface WinningBreakdownCallback
