/*
 * Pads the view by the system bar insets on each side so its content clears the status and
 * navigation bars. The insets are returned unconsumed, so child views still receive them.
 */
package ui.insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class WindowInsetsApplier : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            systemBars.left, systemBars.top, systemBars.right, systemBars.bottom,
        )
        return insets
    }
}
