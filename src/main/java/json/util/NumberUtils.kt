package json.util

/**
 * Reads the amounts the server sends as text.
 */
object NumberUtils {

    /** "1000.50" gives 1000.5; text that is not a number gives null. */
    @JvmStatic
    fun parseAmount(amount: String): Double? = amount.trim().toDoubleOrNull()
}
