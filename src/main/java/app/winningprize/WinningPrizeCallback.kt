package app.winningprize

/**
 * The prize breakup screen as the host of its prize rows (WinningPrizeAdapter); a row tap reaches
 * it through ItemClickListener 0.
 */
interface WinningPrizeCallback
