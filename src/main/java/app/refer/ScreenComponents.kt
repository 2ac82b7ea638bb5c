package app.refer

/** The activity component as the refer-and-earn screen's injector sees it. */
interface ReferAndEarnComponent

/** The activity component as the referral dashboard screen's injector sees it. */
interface ReferralDashboardComponent
