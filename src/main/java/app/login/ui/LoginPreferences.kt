package app.login.ui

import app.util2.PreferenceManager

/** How the user signed in ("Google" for a Google account), as the sign-in screen reads it. */
val PreferenceManager.loginType: String?
    get() = getPrefString("LOGIN_TYPE")

/** Keeps the number the user signed in with. */
fun PreferenceManager.saveLoginMobileNumber(number: String) = putPrefString("LOGIN_MOBILE_NUMBER", number)
