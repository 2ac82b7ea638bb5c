package app.rewards.history

/** The screen that shows the available rewards, which RewardClickListener acts for. */
interface ActivityHost
