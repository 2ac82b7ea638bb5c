/*
 * A CountDownTimer whose constructor already swaps the resend link for the timer text. The caller
 * must still call start. onTick and onFinish then update the same binding.
 */
package verification

import android.os.CountDownTimer
import android.view.View
import com.ixmeza.fantasy.ui.verification.VerificationActivity
import java.util.Locale

/**
 * The wait before a new one-time code may be asked for: for 30 seconds the screen counts down
 * ("00:29" ... "00:01") in place of the resend link, which then comes back. It is started when
 * the screen opens and again after each code sent anew.
 */
class ContestInviteHandler(private val activity: VerificationActivity) :
    CountDownTimer(30_000L, 1_000L) {

    init {
        activity.binding.txtResendOtp.visibility = View.GONE
        activity.binding.txtTimer.visibility = View.VISIBLE
    }

    override fun onTick(millisUntilFinished: Long) {
        // Rounds up: 1,200 ms gives 2 seconds, "00:02", so the display never reads 00:00 early.
        val seconds = (millisUntilFinished + 999) / 1000
        activity.binding.txtTimer.text = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }

    /**
     * Not called after cancel, which leaves the timer showing and the link hidden.
     */
    override fun onFinish() {
        activity.binding.txtTimer.visibility = View.GONE
        activity.binding.txtResendOtp.visibility = View.VISIBLE
    }
}
