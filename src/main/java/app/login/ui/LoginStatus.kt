package app.login.ui

/**
 * What the sign-in screen's own state flows (ContestViewModel.socialLoginState, loginState,
 * referralCodeState and MatchViewModel.sessionState) carry: a status the screen switches on
 * (1 go on, 0 stop and show [message], 2 a new user), the signed-in user as [someData] and the
 * fields to merge into the sign-in request as [otherData].
 */
data class LoginStatus(
    val status: Int?,
    val message: String? = null,
    val someData: Any? = null,
    val otherData: Map<String, Any?>? = null,
)
