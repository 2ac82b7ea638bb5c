package app.login.ui

import com.ixmeza.fantasy.ui.login.LoginActivity
import kotlin.coroutines.Continuation

/**
 * Collects the login flow into a [LoginStateCollector] of type 1; never returns.
 */
class ObserveLoginResult(private val loginActivity: LoginActivity, completion: Continuation<Unit?>?) {
    /**
     * Returning Nothing means collection only ends when the coroutine is cancelled.
     */
    suspend operator fun invoke(): Nothing {
        loginActivity.loginViewModel.profileState.collect(LoginStateCollector(loginActivity, 1))
    }
}
