package app.text

/** The screens' emptiness checks on messages. */
object TextChecks {
    /** The length of text, 0 for null. */
    fun lengthOf(text: CharSequence?): Int = text?.length ?: 0
}
