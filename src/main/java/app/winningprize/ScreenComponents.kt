package app.winningprize

/** The activity component as the contest screen's injector sees it. */
interface WinningPrizeComponent
