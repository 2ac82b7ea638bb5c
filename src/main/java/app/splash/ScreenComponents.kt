package app.splash

/** The activity component as the splash screen's injector sees it. */
interface PreLaunchComponent
