package listeners

/** The activity component as the main screen's injector sees it. */
interface MainComponent
