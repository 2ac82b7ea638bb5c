package app.login.ui

/** The activity component as the sign-in screen's injector sees it. */
interface LoginComponent
