/*
 * Defines plain holders that carry paging data between the collectors: an entry with its config, a
 * pager with its PageStore, and events bound to a scope. None has behaviour; each only groups
 * values. For example, with items 0 to 99 loaded and items 10 to 29 shown, a PageEntry has
 * leadingOffset 10 and trailingOffset 70.
 */
package app.flow

import androidx.paging.PagingConfig
import kotlinx.coroutines.CoroutineScope

/**
 * Where the list's shown items stand against the loaded ones: how many loaded items are left
 * before (leadingOffset) and after (trailingOffset) them, negative when the shown items reach
 * past the loaded ones.
 */
class PageEntry(val leadingOffset: Int, val trailingOffset: Int)

/** An entry with the config it is loaded under (CollectorEmitter kinds 1 and 2). */
class ItemSnapshot(val config: PagingConfig, val entry: PageEntry)

/**
 * This is what PagerHolder exposes as pager.config.
 */
class ConfigHolder(val config: PagingConfig)

/** A pager: its config (pager.config) and the store of its loads. */
class PagerHolder(val pager: ConfigHolder, val pageStore: PageStore)

/** Retries the failed loads of its pager's store (CollectorEmitter kind 3). */
class ViewModelHolder(val parent: PagerHolder)

/** What a collector works for: a CoroutineScope (CollectorEmitter kind 0) or a PagerHolder (kind 4). */
class ScopeHolder(val target: Any)

/** An event of a paged list, handed on with the scope it is handled in (ScopedFlow). */
interface StateEvent

/**
 * scope and event are fixed at construction, so each new pairing needs a new ScopedFlow.
 */
class ScopedFlow(val scope: CoroutineScope, val event: StateEvent)
