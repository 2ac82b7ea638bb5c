package ui.insets

/** The activity component as the withdraw transaction details screen's injector sees it. */
interface WithdrawTransactionDetailsComponent
