package app.contest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.flows.SocketManager
import app.flow.FlowBuilder
import app.flow.FlowConfig
import app.flow.FlowFunction
import app.flow.launchFlow
import app.media.DelegatingWrapper
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Passes socket status updates from the SocketManager to MatchUpdateHandler for as long as
 * viewModelScope lives.
 */
class SocketViewModel2(
    private val repository: DelegatingWrapper?,
    socketRepository: SocketManager
) : ViewModel() {

    val socketFlow: MutableSharedFlow<Any>
    /**
     * Starts at INITIATE with an empty BaseResponse rather than null data.
     */
    private val uiState = MutableStateFlow<ViewState<Any>>(ViewState(status = ResourceStatus.INITIATE, data = BaseResponse(), message = "",null))


    init {
        viewModelScope.launch {
            // collectLatest cancels a handler still running when a newer update arrives, so only
            // the latest update is fully handled.
            socketFlow.collectLatest(MatchUpdateHandler(this@SocketViewModel2))
        }

        socketFlow = socketRepository.overStatusFlow


    }
    private val lastState = MutableStateFlow(ViewState<Any>(status = ResourceStatus.INITIATE, data = BaseResponse(), message = "",null))
    fun fetchFlow(map: HashMap<String, Any>): Flow<Any> {

        val config = FlowConfig()
        // Source reads the given request map, tagged 1.
        val sourceFactory = ParamMapProvider(this, map, 1)
        val builder = FlowBuilder(FlowFunction(sourceFactory, null), null, config)
        return builder.flow.launchFlow(viewModelScope)
    }
}
