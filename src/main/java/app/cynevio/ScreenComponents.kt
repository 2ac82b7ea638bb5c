package app.cynevio

/** The activity component as the contest screen's injector sees it. */
interface CyneVioComponent
