/*
 * Serves random from a thread-local pool, creating one Random per thread through newRandom.
 */
package app.random

import java.util.Random

open class RandomProvider : RandomBase() {
    /** Each thread gets its own Random, made by newRandom on the thread's first use. */
    val randomPool = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = newRandom()
    }

    /**
     * Subclasses can override this to control how each thread's Random is built.
     */
    open fun newRandom(): Random = Random()

    override val random: Random
        get() {
            return randomPool.get() as Random
        }
}
