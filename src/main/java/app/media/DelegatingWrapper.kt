package app.media

import com.ixmeza.fantasy.ui.accountVerification.VerifyAccountActivity
import com.ixmeza.fantasy.ui.profile.ProfileDetailsActivity
import app.network.CommonParams
import ui.imagecrop.ImageCallback

// Shared adapter whose behaviour is chosen by [kind]; [target] is the wrapped object.
class DelegatingWrapper(
    var target: Any?,
    val kind: Int,
) : ImageCallback {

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
                    vactivity.refreshImages()
                } catch (e: Exception) {
                }
            }
            else -> {
                try {
                    val edp = target as ProfileDetailsActivity
                    edp.profilePicPath = loaded?.path
                    edp.loadProfileImage()
                } catch (e: Exception) {
                }
            }
        }
    }

}
