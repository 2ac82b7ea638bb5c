package app.ui.handlers

/** The activity component as the withdraw screen's injector sees it. */
interface WithdrawComponent
