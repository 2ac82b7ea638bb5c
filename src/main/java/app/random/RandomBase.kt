/*
 * A Kotlin Random that draws from a subclass's java.util.Random. When bitCount is 0, the shift by
 * 32 keeps every bit, and the mask (-bitCount) shr 31 clears them.
 */
package app.random

/**
 * A Kotlin Random that takes its bits from the java.util.Random a subclass supplies.
 */
abstract class RandomBase : kotlin.random.Random() {
    abstract val random: java.util.Random

    /** The top bitCount bits of the next Int; 0 when bitCount is 0. */
    override fun nextBits(bitCount: Int): Int =
        random.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
