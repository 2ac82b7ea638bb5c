package app.contest

import kotlinx.coroutines.flow.FlowCollector

/**
 * The action that Flow.catch runs with the collector and the upstream failure. The Java error
 * handlers (ErrorStateHandler, ErrorStateContinuation, MultiErrorStateContinuation) implement it,
 * so the flows can hand them to catch as they are.
 */
interface FlowCatchAction : suspend (FlowCollector<Nothing>, Throwable) -> Unit
