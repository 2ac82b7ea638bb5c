/*
 * Shows a plain message dialog on the activity's context with the try-again-or-different-image
 * text; nothing else happens.
 */
package app.bankdetails

import app.di.StringRes
import com.ixmeza.fantasy.ui.bankDetails.BankDetailsActivity
import dialogs.DialogHelper

/**
 * Tells the user that the picked passbook image could not be read, so another one can be tried.
 */
fun ImageLoadFailureCoroutine(activity: BankDetailsActivity) {
    DialogHelper.showMessage(
        activity.mContext,
        activity.getString(StringRes.something_went_wrong_please_try_again_or_try_a_different_image)
    )
}
