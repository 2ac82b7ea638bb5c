/*
 * Adapts the framework's three-number date callback to the app's single-string listener,
 * zero-padding every part.
 */
package listeners

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.util.Locale

/**
 * Hands the date picked in a DatePickerDialog to [listener] as "yyyy-MM-dd"; the dialog's month
 * counts from 0, so March 9 1990 arrives as (1990, 2, 9) and goes on as "1990-03-09".
 */
class DateSetAdapter(private val listener: DateSetListener) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Locale.US keeps the digits Western on any device locale.
        listener.onDateSet(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth))
    }
}
