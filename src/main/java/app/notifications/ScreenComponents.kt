package app.notifications

/** The activity component as the notifications screen's injector sees it. */
interface NotificationsComponent
