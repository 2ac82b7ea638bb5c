package app.rewards.history

/** The screen that shows the reward history list. */
interface ChildCallback
