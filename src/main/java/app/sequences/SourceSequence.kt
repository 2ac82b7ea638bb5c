/*
 * Adapts a source to a Sequence by kind. Kind 0 turns a suspend block into a coroutine that feeds
 * a SequenceBuilderIterator. Kind 1 returns the stored iterator. Any other kind asks an Iterable
 * for a new iterator.
 */
package app.sequences

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

class SourceSequence<T : Any?>(val source: Any, val kind: Int) : Sequence<T> {

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<T> = when (kind) {
        0 -> {
            val mkIterator = SequenceBuilderIterator<T>()
            // The coroutine is only created here, with the iterator as both receiver and
            // completion. Nothing runs until the iterator resumes nextStep.
            mkIterator.nextStep = (source as suspend SequenceBuilderIterator<T>.() -> Unit).createCoroutineUnintercepted(mkIterator, mkIterator)
            mkIterator as Iterator<T>
        }
        // Every call returns the same iterator, so a second pass sees only what the first left.
        1 -> source as Iterator<T>
        else -> (source as Iterable<T>).iterator()
    }


}
