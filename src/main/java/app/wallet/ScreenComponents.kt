package app.wallet

/** The activity component as the wallet screen's injector sees it. */
interface MyWalletComponent

/** The activity component as the sign-in code screen's injector sees it. */
interface VerificationComponent
