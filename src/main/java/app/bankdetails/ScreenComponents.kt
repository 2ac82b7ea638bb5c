package app.bankdetails

/** The activity component as the bank details screen's injector sees it. */
interface BankDetailsComponent
