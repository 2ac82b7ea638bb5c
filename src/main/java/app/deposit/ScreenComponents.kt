package app.deposit

/** The activity component as the deposit details screen's injector sees it. */
interface DepositTransactionDetailsComponent

/** The activity component as the invoice screen's injector sees it. */
interface ViewInvoiceComponent
