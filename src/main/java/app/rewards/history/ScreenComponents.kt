package app.rewards.history

/** The activity component as the rewards screen's injector sees it. */
interface RewardComponent

/** The activity component as the reward history screen's injector sees it. */
interface RewardHistoryComponent
