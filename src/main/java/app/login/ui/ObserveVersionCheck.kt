package app.login.ui

import com.ixmeza.fantasy.ui.login.LoginActivity
import kotlin.coroutines.Continuation

/**
 * Collects the version-check flow into a [LoginStateCollector] of type 0; never returns.
 */
class ObserveVersionCheck(private val loginActivity: LoginActivity, completion: Continuation<Unit?>?) {
    /**
     * Since collect is the last expression and returns Nothing, this runs until its coroutine is
     * cancelled.
     */
    suspend operator fun invoke(): Nothing {
        loginActivity.sessionViewModel.appVersionState.collect(LoginStateCollector(loginActivity, 0))
    }
}
