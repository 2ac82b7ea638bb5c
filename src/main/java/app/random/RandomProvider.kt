package app.random

import c4.g_2
import java.util.Random

class RandomProvider : RandomBase() {
    val randomPool = g_2(5)

    override val random: Random
        get() {
            return randomPool.get() as Random
        }
}
