package app.transactionhistory

/** The activity component as the transaction history screen's injector sees it. */
interface TransactionHistoryComponent
