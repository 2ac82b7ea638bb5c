/*
 * A single-method callback that DateSetAdapter calls with the formatted date.
 */
package listeners

/**
 * A screen that takes a date picked in a DatePickerDialog, as "yyyy-MM-dd".
 */
interface DateSetListener {
    fun onDateSet(date: String)
}
