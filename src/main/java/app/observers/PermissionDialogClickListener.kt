/*
 * Handles a dialog button press. Mode 0 treats target as a BaseActivity and opens the
 * all-files-access settings screen. Any other mode treats target as a nullable function and calls
 * it if it is present.
 */
package app.observers

import android.content.DialogInterface
import android.content.Intent
import com.ixmeza.fantasy.ui.base.BaseActivity

class PermissionDialogClickListener(
    private val target : Any?,
    private val mode : Int
) : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode){
            // A target that is not a BaseActivity throws ClassCastException here; a null target in
            // other modes is simply skipped.
            0 -> {
                (target as BaseActivity<*>).startActivity(
                    Intent(
                        "android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION",
                    ),
                )
            }
            else -> {
                (target as (() -> Unit)?)?.invoke()
            }
        }



    }

}
