/*
 * Feeds numbered pages to Android Paging, fetching matches when mode is 0 and over statistics
 * otherwise, each page from the first view state its flow emits. The constructor keeps the
 * repository wrapper and the caller's query map. Each load writes PageNo and PageSize into that
 * same map before fetching, so every request reuses and mutates one map. Pages are numbered from
 * 1, and getRefreshKey picks the page to reload around the visible position.
 */
package app.coroutine

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import api.flows.FetchMatchesFlow
import api.flows.OverStatisticsFlow
import app.media.TargetWrapper as DelegatingWrapper
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.MatchModel
import com.ixmeza.fantasy.models.MatchesListResponseModel
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class MatchesPageLoader : PagingSource<Int, Any> {
    private lateinit var repository: DelegatingWrapper
    private lateinit var queryParams: HashMap<String, Any?>
    private val listeners = CopyOnWriteArrayList<Any>()
    private val loading = AtomicBoolean(false)
    // 0 loads matches, any other value loads over statistics
    private var mode = 0

    constructor(
        repository: DelegatingWrapper,
        queryParams: HashMap<String, Any?>,
        mode: Int,
    ) : super() {
        this.mode = mode
        mode.let {
            when (it) {
                0 -> {
                    this.repository = repository
                    this.queryParams = queryParams
                }

                1->{
                    this.repository = repository
                    this.queryParams = queryParams
                }
                else -> {
                    this.repository = repository
                    this.queryParams = queryParams
                }
            }
        }
    }


    /**
     * Both branches compute the same key from the page nearest the anchor. If that page's prevKey
     * is 3, refresh restarts at 4; if it is the first page, with prevKey null and nextKey 2, it
     * restarts at 1. With no anchor it returns null, and Paging uses the initial key.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return when(this.mode){
            0->{
                state.anchorPosition?.let {
                    state.closestPageToPosition(it)?.prevKey?.plus(1) ?: state.closestPageToPosition(it)?.nextKey?.minus(1)
                }
            }
            else ->{
                state.anchorPosition?.let {
                    state.closestPageToPosition(it)?.prevKey?.plus(1) ?: state.closestPageToPosition(it)?.nextKey?.minus(1)
                }
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {

        return when(this.mode){
            0->{
                // The first load has no key, so it starts at page 1.
                val page = (params.key) ?: 1
                queryParams["PageNo"] = page
                queryParams["PageSize"] = params.loadSize

                return try {
                    val viewState = withContext(Dispatchers.IO){
                        // first() takes only the first emitted state and then stops collecting the
                        // flow.
                        FetchMatchesFlow(repository, queryParams).build().flowOn(Dispatchers.IO).first()
                    }

                    // Null data gives a null response, which falls through to the error branch
                    // below.
                    val response = viewState.data as BaseResponse<MatchesListResponseModel>?
                    if (response?.responseCode == 200 && response.result?.records?.size?:0 > 0) {
                        val docs: List<MatchModel> = response.result?.records ?: emptyList()
                        // A short page marks the end: with loadSize 20, 20 records give next =
                        // page + 1, while 12 records give null.
                        val next: Int? = if (docs.size < params.loadSize) null else {
                            page + 1
                        }
                        val prev: Int? = if (page == 1) null else {
                            page - 1
                        }
                        LoadResult.Page(docs, prev, next)

                    }
                    else{
                        // A non-200 code and an empty record list both end up here, carrying the
                        // server message when there is one.
                        LoadResult.Error(Exception(response?.message ?: "Unknown Error"))
                    }
                } catch (e: Exception) {
                    // Exceptions from the flow or the cast become an Error result rather than
                    // escaping load.
                    LoadResult.Error(e)
                }
            }
            else ->{
                val page = (params.key) ?: 1
                queryParams["PageNo"] = page
                queryParams["PageSize"] = params.loadSize

                return try {
                    val viewState = withContext(Dispatchers.IO){
                        OverStatisticsFlow(repository, queryParams).build().flowOn(Dispatchers.IO).first()
                    }

                    val response = viewState.data as BaseResponse<ArrayList<Any?>>?
                    if (response?.responseCode == 200 && (response.result?.size?:0) > 0) {
                        // Null entries are dropped, so a page that arrived full can count as short
                        // and end paging.
                        val docs = (response.result as Iterable<Any?>?)?.filterNotNull() ?: emptyList()
                        val next: Int? = if (docs.size < params.loadSize) null else {
                            page + 1
                        }
                        val prev: Int? = if (page == 1) null else {
                            page - 1
                        }
                        LoadResult.Page(docs, prev, next)
                    } else{
                        LoadResult.Error(Exception(response?.message ?: "Unknown Error"))
                    }
                } catch (e: Exception) {
                    LoadResult.Error(e)
                }
            }
        }
    }


}
