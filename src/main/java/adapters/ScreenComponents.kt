package adapters

/** The activity component as the leaderboard screen's injector sees it. */
interface LeaderboardComponent
