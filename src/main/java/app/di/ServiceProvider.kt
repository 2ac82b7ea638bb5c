/*
 * Builds one of four view models for the javax.inject Provider contract. The id picks which one,
 * and any other id throws AssertionError. Each view model wraps the CommonParams taken from the
 * scope component's appComponent. The socket view model also takes the SocketManager from the
 * module.
 */
package app.di

import api.flows.ApiHelperHolder
import api.flows.SocketManager
import app.contest.ContestViewModel
import app.contest.MatchViewModel
import app.contest.ResponseStateViewModel
import app.contest.SocketViewModel2
import app.media.TargetWrapper as DelegatingWrapper
import app.network.CommonParams
import app.core.ApiHolder
import javax.inject.Provider as c_2

class ServiceProvider(
    private val module: AppComponent,
    private val component: ScopeComponent,
    private val id: Int,
) : c_2<Any?> {

    override fun get(): Any? {
        // Every branch calls apiHelperProvider afresh, so each returned view model gets its own
        // wrapper around that provider's result.
        when (id) {
            0 -> {
                return MatchViewModel(
                    ApiHelperHolder(
                        component.appComponent.apiHelperProvider.get() as CommonParams,
                        0
                    )
                )
            }
            // Here the socket manager comes from module, while CommonParams comes through
            // component.appComponent.
            1 -> {
                return SocketViewModel2(
                    DelegatingWrapper(
                        component.appComponent.apiHelperProvider.get() as CommonParams
                    ),
                    module.socketManagerProvider.get() as SocketManager
                )
            }
            2 -> {
                return ContestViewModel(
                    ApiHolder().also { apiHolder ->
                        apiHolder.apiHelper = component.appComponent.apiHelperProvider.get() as CommonParams
                    }
                )
            }
            3 -> {
                return ResponseStateViewModel(
                    ApiHelperHolder(
                        component.appComponent.apiHelperProvider.get() as CommonParams,
                        1
                    ),
                )
            }
            else -> throw AssertionError(id)
        }
    }
}
