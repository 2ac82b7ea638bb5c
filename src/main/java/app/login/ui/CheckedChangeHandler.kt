/*
 * Routes one compound button's checked change to one of three screen actions, chosen by the
 * integer given at construction. The stored KeyEvent.Callback is cast to the receiver that branch
 * expects. A mismatched type and target pairing therefore fails with ClassCastException on the
 * first toggle, not at construction. No state is kept between calls; each branch acts only on the
 * isChecked value passed in.
 */
package app.login.ui

import android.view.KeyEvent
import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import com.ixmeza.fantasy.ui.login.LoginActivity
import com.ixmeza.fantasy.ui.wallet.MyWalletActivity
import app.di.StringRes
import dialogs.DialogHelper
import app.util2.hide
import app.util2.show
import app.binding2.AccountFormBinding

/**
 * A single CompoundButton.OnCheckedChangeListener impl, dispatched by [type]:
 * 0 login disclaimer checkbox, 1 Chip checked-state forwarding, 2 wallet GST number toggle.
 */
class CheckedChangeHandler(private val target: KeyEvent.Callback, private val type: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Any type other than 0 or 1, negatives included, falls through to the GST branch.
        when (type) {
            0 -> onDisclaimerChecked(target as LoginActivity, isChecked)
            1 -> onChipChecked(target as Chip, isChecked, buttonView)
            else -> onGstNumberChecked(target as MyWalletActivity, isChecked)
        }
    }

    private fun onDisclaimerChecked(activity: LoginActivity, isChecked: Boolean) {
        // Unchecking does nothing. The dialog opens only on the transition to checked, and only
        // when the message resource is not blank after trimming.
        if (isChecked) {
            val title = activity.getString(StringRes.disclaimer)
            val msg = activity.getString(StringRes.disclaimer_message)
            if (!msg.trim().isEmpty()) {
                // The dialog is built on the activity's mContext, with no button texts and no
                // listener.
                DialogHelper.showDialog(activity.mContext, msg, title, positiveButtonText = null, negativeButtonText = null, isCancelable = false, listener = null)
            }
        }
    }

    private fun onChipChecked(chip: Chip, isChecked: Boolean, buttonView: CompoundButton?) {
        val internalListener = chip.r
        if (internalListener != null) {
            // Update the group the chip belongs to and notify it when its state changed
            val group = (internalListener as h4.c_2).j as i6.a_2
            // Which group call runs depends on isChecked, and e runs only when that call returns
            // true.
            if (if (isChecked) group.a(chip) else group.j(chip, group.b)) {
                group.e()
            }
        }
        // The chip's own listener is called after the group handling, so it sees the group already
        // updated. A null listener is skipped.
        chip.q?.onCheckedChanged(buttonView, isChecked)
    }

    private fun onGstNumberChecked(activity: MyWalletActivity, isChecked: Boolean) {
        // The GST layout mirrors the box: shown when checked, hidden when unchecked. The binding
        // cast fails if the wallet screen's binding is not an AccountFormBinding.
        if (isChecked) {
            (activity.getBinding() as AccountFormBinding).layGSTNumber.show()
        } else {
            (activity.getBinding() as AccountFormBinding).layGSTNumber.hide()
        }
    }

}
