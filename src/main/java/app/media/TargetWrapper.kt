/*
 * Sends a picked image's path back to the screen that asked for it, and kind chooses that screen.
 * onImageReady casts target to the screen's activity and writes the path of loaded into the fields
 * that the screen's flags select. It then asks the screen to redraw. When loaded is null, the path
 * written is null.
 */
package app.media

import com.ixmeza.fantasy.ui.accountVerification.VerifyAccountActivity
import com.ixmeza.fantasy.ui.profile.ProfileDetailsActivity
import app.network.CommonParams
import ui.imagecrop.ImageCallback

/**
 * The roles of [DelegatingWrapper] that the app itself uses: the picked-image callback (kind 0 for
 * the KYC screen, any other kind for the profile screen) and the repository around CommonParams
 * (kind 27). DelegatingWrapper also holds library classes that the shrinker merged into it and that
 * reach those libraries' internals, so it stays out of the build; [target] is the wrapped object.
 */
class TargetWrapper(
    var target: Any?,
    val kind: Int,
) : ImageCallback {

    /**
     * The secondary constructor fixes kind at 27 whenever the target is a CommonParams object.
     */
    constructor(apiHelper: CommonParams) : this(apiHelper, 27)

    /**
     * Kind 0 targets VerifyAccountActivity and any other kind targets ProfileDetailsActivity. Any
     * exception, including a failed cast, is swallowed. Every selecting flag that is set receives
     * the same path.
     */
    override fun onImageReady(loaded: ImageModel?) {
        when (kind) {
            0 -> {
                try {
                    val vactivity = target as VerifyAccountActivity
                    if (vactivity.pickAadharFront) {
                        vactivity.aadharFrontPath = loaded?.path
                    }
                    if (vactivity.pickAadharBack) {
                        vactivity.aadharBackPath = loaded?.path
                    }
                    if (vactivity.pickPanFront) {
                        vactivity.panFrontPath = loaded?.path
                    }
                    if (vactivity.pickPanBack) {
                        vactivity.panBackPath = loaded?.path
                    }
                    // refreshImages runs after all four flags are checked, even when none is set,
                    // so the screen redraws from the paths it already holds.
                    vactivity.refreshImages()
                } catch (e: Exception) {
                }
            }
            else -> {
                try {
                    val edp = target as ProfileDetailsActivity
                    edp.profilePicPath = loaded?.path
                    // The path is stored before loadProfileImage runs, so the reload reads the new
                    // path; a null loaded clears profilePicPath.
                    edp.loadProfileImage()
                } catch (e: Exception) {
                }
            }
        }
    }

}
