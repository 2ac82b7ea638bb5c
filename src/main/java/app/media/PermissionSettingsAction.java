/*
 * Confirm action for the permission-rationale dialogs of VerifyAccountActivity: confirming opens
 * the app's system settings page, where the user can grant the permission.
 */
package app.media;

import com.ixmeza.fantasy.ui.accountVerification.VerifyAccountActivity;

import dialogs.DialogHelper;

public final class PermissionSettingsAction extends dialogs.DialogAction {
    public final int mode;
    public final VerifyAccountActivity activity;

    public PermissionSettingsAction(VerifyAccountActivity verifyAccountActivity, int i) {
        this.mode = i;
        this.activity = verifyAccountActivity;
    }

    @Override
    public final void onConfirm() {
        // Both branches do the same thing; mode only records which rationale dialog built the
        // action (0 camera, 1 storage).
        switch (this.mode) {
            case 0: {
                DialogHelper.openAppSettings(this.activity.mContext);
                return;
            }
            default: {
                DialogHelper.openAppSettings(this.activity.mContext);
                return;
            }
        }
    }
}
