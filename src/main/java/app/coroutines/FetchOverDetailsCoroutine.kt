package app.coroutines

import kotlin.jvm.internal.Lambda

/**
 * The shared generator with no argument that starts OrderedSequence kind 0 and that
 * MultiFunction's no-argument form (case 0) calls: it has no value to give, so a sequence
 * generated from it ends before its first element.
 */
class FetchOverDetailsCoroutine : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? = null

    companion object {
        @JvmField
        val instance: () -> Any? = FetchOverDetailsCoroutine()
    }
}
