/*
 * Handles a tap on one option of a bottom sheet dialog: it closes the sheet, then asks the profile
 * activity for image permission with code 1 when kind is 0 and with code 2 for any other kind.
 */
package app.profile.support

import android.view.View
import com.ixmeza.fantasy.ui.profile.ProfileDetailsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog as ChoiceDialog

internal class DialogOptionClickListener(private val dialog: ChoiceDialog,
                                         private val activity: ProfileDetailsActivity,
                                         private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                dialog.dismiss()
                activity.requestImagePermission(1)
            }

            else -> {
                dialog.dismiss()
                activity.requestImagePermission(2)
            }
        }
    }
}
