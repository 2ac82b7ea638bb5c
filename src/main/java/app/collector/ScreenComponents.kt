package app.collector

/** The activity component as the winning breakdown screen's injector sees it. */
interface WinningBreakdownComponent
