package notifications

/** The screen that owns a NotificationsAdapter's rows (the notifications screen). */
interface NotificationsAdapterListener
