package adapters

/**
 * The leaderboard screen as the host of its rows (MultiViewAdapter, mode 0); a row tap reaches it
 * through ItemClickListener 1.
 */
interface LeaderboardCallback
