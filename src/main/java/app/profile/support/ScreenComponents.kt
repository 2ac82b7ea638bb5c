package app.profile.support

/** The activity component as the profile details screen's injector sees it. */
interface ProfileDetailsComponent
