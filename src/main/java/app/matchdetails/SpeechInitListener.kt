/*
 * Sets the text-to-speech language once the engine reports its init status. On any status other
 * than ERROR, it reads the stored language_key preference. It applies English when that value is
 * empty and otherwise uses that language with country IN.
 */
package app.matchdetails

import android.speech.tts.TextToSpeech
import com.ixmeza.fantasy.ui.matchDetails.MatchDetailsActivity
import java.util.Locale

class SpeechInitListener(
    private val activity: MatchDetailsActivity
) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {

        if (status != TextToSpeech.ERROR) {

            if (activity.preferenceManager.sharedPreferences.getString(
                    "language_key",
                    "en"
                ).isNullOrEmpty()
            ) {
                // Because getString defaults to en, this branch runs only when an empty or null
                // value is stored.
                activity.textToSpeech?.setLanguage(Locale.ENGLISH)
            } else {
                val lang = activity.preferenceManager.sharedPreferences.getString(
                    "language_key",
                    "en"
                )
                activity.textToSpeech?.setLanguage(
                    lang?.let { Locale(it, "IN") }
                )
            }
        }
    }
}
