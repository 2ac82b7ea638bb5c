package app.login.ui

import com.ixmeza.fantasy.ui.login.LoginActivity
import kotlin.coroutines.Continuation

/**
 * The social-login observer: collects into a [LoginStateCollector] of type 2; never returns.
 */
class ObserveSocialLogin(private val loginActivity: LoginActivity, completion: Continuation<Unit?>?) {
    /**
     * collect returns Nothing, so this never returns normally; cancellation is the only way out.
     */
    suspend operator fun invoke(): Nothing {
        loginActivity.loginViewModel.contestsState.collect(LoginStateCollector(loginActivity, 2))
    }
}
