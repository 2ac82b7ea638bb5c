package app.flow

import java.util.Queue
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableStateFlow

/** The channel that a collector sends its values into (ScreenStateCollector kinds 1, 2, 4 and 5). */
class ChannelHolder<T>(val channel: SendChannel<T>)

/**
 * Sends indexed values downstream (ScreenStateCollector kind 2), recording each index in lastIndex
 * before the send.
 */
class ChannelSender(val lastIndex: MutableStateFlow<Int>, val downstream: ChannelHolder<Any?>)

/**
 * Hands the values still waiting upstream on after the sending job (joinJob) ends
 * (ScreenStateCollector kind 1): lastIndex is the one the ChannelSender shares, and only values past
 * it go downstream.
 */
class ChannelJoiner(
    val upstream: ChannelHolder<*>,
    val joinJob: Job,
    val lastIndex: MutableStateFlow<Int>,
    val downstream: ChannelHolder<Any?>
)

/** Queues each request into holder's channel (ScreenStateCollector kind 5). */
class ChannelOwner(val holder: ChannelHolder<RequestItem>)

/** Counts collected signals into queue, one Unit each (ScreenStateCollector kind 6). */
class QueueHolder(val queue: Queue<Unit>)
