/*
 * Handles the outcome of a permission request for a ProfileDetailsActivity, with mode choosing
 * between camera and storage. On confirmation, mode 0 opens the camera, and any other mode starts
 * a square, cropped image pick. On rationale, it shows a confirm dialog saying that camera (mode
 * 0) or storage permission is required. The dialog's buttons are labelled go_to_settings and
 * cancel, and a ProfileActionTask built with 0 or 1 is passed as the dialog action.
 */
package app.profile.support;

import camera.CameraLauncher;
import app.di.StringRes;
import app.media.TargetWrapper;
import permissions.PermissionCallback;
import dialogs.DialogHelper;

import com.ixmeza.fantasy.ui.profile.ProfileDetailsActivity;

import ui.imagecrop.ImagePicker;

public final class ProfilePermissionCallbacks implements PermissionCallback {

    /**
     * 0 selects the camera path, and every other value selects the gallery path, in both
     * callbacks.
     */
    public final int mode;
    public final ProfileDetailsActivity activity;

    public ProfilePermissionCallbacks(ProfileDetailsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        ProfileDetailsActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                CameraLauncher.openCamera(activity);
                return;

            default:
                ImagePicker picker = new ImagePicker(activity);
                // Stored on the activity as its pending result handler before the pick starts, so
                // it is already set when pickImage runs.
                activity.pendingResultHandler = picker;
                picker.callback = new TargetWrapper(activity, 23);
                picker.cropEnabled = true;
                // Equal X and Y ratios with cropping enabled give a 1:1, square crop.
                picker.aspectRatioX = 1.0F;
                picker.aspectRatioY = 1.0F;
                picker.useTimestampName = true;
                picker.hideBottomControls = true;
                picker.pickImage();
                return;
        }
    }

    @Override
    public void onRationale() {
        switch (this.mode) {
            case 0:
                ProfileDetailsActivity activity = this.activity;
                String positive = activity.getString(StringRes.go_to_settings);
                String negative = activity.getString(StringRes.cancel);
                DialogHelper.showConfirmDialog(
                        activity.mContext,
                        activity.getString(StringRes.permissions_camera_required),
                        positive,
                        negative,
                        new ProfileActionTask(activity, 0)
                );
                return;

            default:
                activity = this.activity;
                positive = activity.getString(StringRes.go_to_settings);
                negative = activity.getString(StringRes.cancel);
                DialogHelper.showConfirmDialog(
                        activity.mContext,
                        activity.getString(StringRes.permissions_storage_required),
                        positive,
                        negative,
                        new ProfileActionTask(activity, 1)
                );
        }
    }
}
