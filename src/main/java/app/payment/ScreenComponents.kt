package app.payment

/** The activity component as the Cashfree payment screen's injector sees it. */
interface CFPaymentComponent

/** The activity component as the AllInPay payment screen's injector sees it. */
interface PaymentAllInPayComponent

/** The activity component as the payment gateway screen's injector sees it. */
interface PaymentGatewayComponent
