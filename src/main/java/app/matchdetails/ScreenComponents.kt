package app.matchdetails

/** The activity component as the contest PDF screen's injector sees it. */
interface MatchContestPDFComponent

/** The activity component as the match details screen's injector sees it. */
interface MatchDetailsComponent
