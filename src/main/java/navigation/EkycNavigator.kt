/*
 * Launches EKYCActivity through the caller's registered launcher, so the outcome reaches that
 * launcher's callback, not onActivityResult.
 */
package navigation

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.ixmeza.fantasy.ui.accountVerification.EKYCActivity

/** Opens a verification web page (e-KYC or PAN) in EKYCActivity; its result comes back through launcher. */
object EkycNavigator {
    @JvmStatic
    fun openEkyc(activity: Activity, url: String, title: String, launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent(activity, EKYCActivity::class.java)
        // EKYCActivity reads the URL under "EXTRA_URI" and the title under EXTRA_TITLE.
        intent.putExtra("EXTRA_URI", url)
        // EXTRA_TITLE is the platform's shared extra key.
        intent.putExtra(Intent.EXTRA_TITLE, title)
        launcher.launch(intent)
    }
}
