/*
 * Stateless utility functions: arithmetic and hash mixing, string and StringBuilder assembly, a
 * URL origin built from an AppEnvironment, Kotlin null-check helpers and an IO coroutine scope.
 */
package helpers

import android.net.Uri
import java.util.ArrayList
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.network.AppEnvironment

// Shared helpers for string building, URL building and coroutine setup.
object Helpers {
    /**
     * Example: value 10, origin 2, factor 3, offset 1 gives (10 - 2) * 3 + 1 = 25.
     */
    fun scaleRelative(value: Float, origin: Float, factor: Float, offset: Float): Float =
        (value - origin) * factor + offset

    /**
     * Int arithmetic wraps on overflow rather than throwing.
     */
    fun hashCombine(seed: Int, multiplier: Int, text: String): Int =
        (seed + text.hashCode()) * multiplier

    /**
     * trim drops leading and trailing whitespace, so "  ab " gives 2.
     */
    @JvmStatic
    fun trimmedLength(text: String): Int =
        text.trim().toString().length

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNREACHABLE_CODE")
    fun newPlaceholder(): RuntimeException {
        kotlinx.coroutines.flow.noImpl()
        return KotlinNothingValueException()
    }

    /**
     * offset 1 returns the last element; offset 0 or an offset above the size throws
     * IndexOutOfBoundsException.
     */
    fun elementFromEnd(offset: Int, list: ArrayList<Any?>): Any? =
        list[list.size - offset]

    fun concat3(first: String, second: String, third: String): String {
        return StringBuilder(first).append(second).append(third).toString()
    }

    /**
     * Returns the builder's whole contents, not only what was appended, and the builder keeps the
     * additions.
     */
    fun appendIntThenString(builder: StringBuilder, number: Int, text: String): String {
        builder.append(number)
        builder.append(text)
        return builder.toString()
    }

    /**
     * Only scheme and authority shape the URL, unless the environment names a server: that origin
     * then stands for every host. name and resultName are only the messages for the null checks.
     */
    fun buildUrl(
        environment: AppEnvironment?, 
        name: String, 
        scheme: String, 
        authority: String, 
        resultName: String
    ): String {
        // Throws if environment is null.
        Intrinsics.checkNotNullParameter(environment, name)
        environment!!.server?.let { return it }
        val builder = Uri.Builder()
        builder.scheme(scheme)
        builder.encodedAuthority(authority)
        val url = builder.build().toString()
        Intrinsics.checkNotNullExpressionValue(url, resultName)
        return url
    }

    /**
     * For 3 and 4 with prefix [, separator - and suffix ] the builder holds [3-4].
     */
    fun joinWithSeparators(first: Int, second: Int, prefix: String, separator: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(first).append(separator).append(second).append(suffix)
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun createIoScope(result: Any?): CoroutineScope {
        // throwOnFailure rethrows the exception when result holds a Result failure; any other
        // value lets a new IO-dispatcher scope be returned.
        Result<Any?>(result).throwOnFailure()
        return CoroutineScope(Dispatchers.IO)
    }

    // Throws the standard parameter-is-null exception for the given name when value is 0.
    fun checkNotNullWithMessage(value: Int, message: String) {
        if (value == 0) {
            Intrinsics.checkNotNullParameter(null, message)
        }
    }

    fun appendAll(builder: StringBuilder, s1: String, s2: String, s3: String, s4: String) {
        builder.append(s1)
        builder.append(s2)
        builder.append(s3)
        builder.append(s4)
    }

    /**
     * Only 1 to 9 map to names, 4 giving RIGHT; any other index throws NullPointerException.
     */
    fun anchorName(index: Int): String = when (index) {
        1 -> "NONE"
        2 -> "LEFT"
        3 -> "TOP"
        4 -> "RIGHT"
        5 -> "BOTTOM"
        6 -> "BASELINE"
        7 -> "CENTER"
        8 -> "CENTER_X"
        9 -> "CENTER_Y"
        else -> throw NullPointerException()
    }
}
