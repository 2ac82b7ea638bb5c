/*
 * Tracks the load state of a paged list for each direction and runs its loads through one load
 * function. retryLoad marks a direction Loading and records its entry, calls load outside the
 * lock, then records NotLoading or Error. collectSnapshot switches the config before loading, and
 * launchRefresh starts a first-page load in a scope. A failed direction keeps its entry in
 * pendingEntries for the next retry.
 */
package app.flow

import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Where a page load goes; REFRESH (ordinal 0) is the first page. */
typealias LoadDirection = LoadType

/** A direction's state after its load failed. */
typealias FailedState = LoadState.Error

/** The load state of one direction. */
fun LoadStates.stateFor(direction: LoadDirection): LoadState = when (direction) {
    LoadType.REFRESH -> refresh
    LoadType.PREPEND -> prepend
    LoadType.APPEND -> append
}

/**
 * The loads of one paged list by direction (CollectorEmitter kinds 1 and 3). load fetches the page
 * that an entry asks for in a direction (a null entry: the first page) under a config; a load that
 * throws leaves its direction FailedState and its entry in pendingEntries for the retry.
 */
class PageStore(
    val settings: PagingConfig,
    private val load: suspend (LoadDirection, PageEntry?, PagingConfig) -> Unit
) {
    class State {
        /**
         * All three directions start as NotLoading with end of pagination not reached.
         */
        var directionStates = LoadStates(
            LoadState.NotLoading(false), LoadState.NotLoading(false), LoadState.NotLoading(false)
        )
        /**
         * A null value means the first page is wanted, so containsKey, not get, tells a pending
         * first page apart from nothing pending.
         */
        val pendingEntries = HashMap<LoadDirection, PageEntry?>()
        /**
         * This stays null until a snapshot sets it, and until then retryLoad falls back to
         * settings.
         */
        var config: PagingConfig? = null

        /** The config that the following loads run under. */
        fun applySettings(settings: PagingConfig) {
            config = settings
        }

        fun setState(direction: LoadDirection, state: LoadState) {
            // LoadStates is immutable, so each change builds a copy with one direction replaced.
            directionStates = when (direction) {
                LoadType.REFRESH -> directionStates.copy(refresh = state)
                LoadType.PREPEND -> directionStates.copy(prepend = state)
                LoadType.APPEND -> directionStates.copy(append = state)
            }
        }
    }

    /** The state with the mutex that every read and change of it holds. */
    class GuardedState(val mutex: Mutex, val state: State)

    val guardedState = GuardedState(Mutex(), State())

    /** Loads the entry of a snapshot in direction, under the snapshot's config. */
    suspend fun collectSnapshot(direction: LoadDirection, snapshot: ItemSnapshot) {
        /**
         * The config change and the load take the mutex separately, so any load that reads the
         * config after this point also runs under snapshot.config.
         */
        guardedState.mutex.withLock { guardedState.state.applySettings(snapshot.config) }
        retryLoad(direction, snapshot.entry)
    }

    /** Clears the failure of direction before it is loaded again; the caller holds the mutex. */
    fun prepareRetry(state: State, direction: LoadDirection) {
        // NotLoading(false) also marks end of pagination as not reached.
        state.setState(direction, LoadState.NotLoading(false))
    }

    suspend fun retryLoad(direction: LoadDirection, entry: PageEntry?) {
        val guarded = guardedState
        // The lock is held only for bookkeeping and load runs outside it, so loads in different
        // directions can overlap.
        val config = guarded.mutex.withLock {
            guarded.state.setState(direction, LoadState.Loading)
            guarded.state.pendingEntries[direction] = entry
            // The config is read inside the lock, so this load keeps it even if collectSnapshot
            // changes it while load runs.
            guarded.state.config ?: settings
        }
        val result = try {
            load(direction, entry, config)
            LoadState.NotLoading(false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LoadState.Error(e)
        }
        guarded.mutex.withLock {
            guarded.state.setState(direction, result)
            // On success the pending entry is dropped, and on failure it stays. For example, if
            // APPEND fails, append becomes Error and pendingEntries[APPEND] keeps the entry for
            // the next retry.
            if (result !is FailedState) guarded.state.pendingEntries.remove(direction)
        }
    }

    /**
     * launchRefresh returns the Job, so the caller can cancel or join the refresh. Its null entry
     * asks for the first page.
     */
    companion object {
        /** Loads the first page again in scope. */
        fun launchRefresh(store: PageStore, scope: CoroutineScope): Job =
            scope.launch { store.retryLoad(LoadDirection.REFRESH, null) }
    }
}
