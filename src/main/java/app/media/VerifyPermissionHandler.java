/*
 * Permission callback for VerifyAccountActivity, where mode 0 handles the camera request and any
 * other value handles the storage request. When a rationale is needed, it shows a confirm dialog
 * whose positive action leads to app settings. When permission is granted, it either opens the
 * camera or creates an image picker with cropping, stores that picker on the activity and starts
 * it.
 */
package app.media;

import com.ixmeza.fantasy.ui.accountVerification.VerifyAccountActivity;

import dialogs.DialogHelper;

import app.di.StringRes;

import camera.CameraLauncher;

import permissions.PermissionCallback;

import ui.imagecrop.ImagePicker;

public final class VerifyPermissionHandler implements PermissionCallback {
    public final int mode;
    public final VerifyAccountActivity activity;

    public VerifyPermissionHandler(VerifyAccountActivity verifyAccountActivity, int n2) {
        this.mode = n2;
        this.activity = verifyAccountActivity;
    }

    @Override
    public final void onRationale() {
        int n2 = this.mode;
        // Any mode other than 0 is treated as the storage case, with the storage message and a
        // mode-1 settings action.
        if (n2 == 0) {
            VerifyAccountActivity verifyAccountActivity = this.activity;
            DialogHelper.showConfirmDialog(verifyAccountActivity.mContext, verifyAccountActivity.getString(StringRes.permissions_camera_required), this.activity.getString(StringRes.go_to_settings), this.activity.getString(StringRes.cancel), new PermissionSettingsAction(this.activity, 0));
        } else {
            VerifyAccountActivity verifyAccountActivity = this.activity;
            DialogHelper.showConfirmDialog(verifyAccountActivity.mContext, verifyAccountActivity.getString(StringRes.permissions_storage_required), this.activity.getString(StringRes.go_to_settings), this.activity.getString(StringRes.cancel), new PermissionSettingsAction(this.activity, 1));
        }
    }

    @Override
    public final void onConfirmed() {
        int n2 = this.mode;
        // Mode 0 launches the camera directly; no picker is created.
        if (n2 == 0) {
            CameraLauncher.openCamera(this.activity);
        } else {
            VerifyAccountActivity verifyAccountActivity = this.activity;
            ImagePicker imagePicker = new ImagePicker(verifyAccountActivity);
            // A new picker replaces any earlier one on the activity each time storage permission
            // is confirmed.
            verifyAccountActivity.imagePicker = imagePicker;
            // The callback and options are all set before pickImage, which is the last step.
            imagePicker.callback = new TargetWrapper(verifyAccountActivity, 0);
            verifyAccountActivity.imagePicker.cropEnabled = true;
            ImagePicker imagePicker2 = verifyAccountActivity.imagePicker;
            imagePicker2.useTimestampName = true;
            imagePicker2.hideBottomControls = true;
            imagePicker2.pickImage();
        }
    }
}
