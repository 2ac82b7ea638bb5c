/*
 * Paging source factory: every invoke returns a new MatchesPageLoader over owner.repository and
 * paramMap, passing 1 when kind is 0 and 0 otherwise.
 */
package app.contest

import androidx.paging.PagingSource
import app.coroutine.MatchesPageLoader

class ParamMapProvider(
    private val owner: SocketViewModel2,
    private val paramMap: HashMap<String, Any?>,
    private val kind: Int
) : Function0<PagingSource<Int, Any>> {

    override fun invoke(): PagingSource<Int, Any> {
        return if (kind == 0) {
            MatchesPageLoader(owner.repository, paramMap, 1)
        } else {
            MatchesPageLoader(owner.repository, paramMap, 0)
        }
    }
}
