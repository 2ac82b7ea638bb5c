package app.contest

import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The coroutine body that uploads a new profile picture; the answer lands in profilePicState. */
class LaunchListFetch(
    private val viewModel: ContestViewModel,
    private val params: HashMap<String, RequestBody?>,
    private val list: ArrayList<MultipartBody.Part>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Fire-and-forget: the caller gets no Job, so it cannot cancel this fetch except through
        // the scope.
        scope.launch { ProfilePicUpload(viewModel,params, list).run() }
    }

}
