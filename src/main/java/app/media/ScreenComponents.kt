package app.media

/** The activity component as the e-KYC screen's injector sees it. */
interface EKYCComponent

/** The activity component as the verify-account screen's injector sees it. */
typealias VerifyAccountComponent = VerifyMarker
