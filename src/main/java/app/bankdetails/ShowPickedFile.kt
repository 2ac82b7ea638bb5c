/*
 * Wraps the saved image file in a file Uri and passes it to ImageLoader with the activity.
 */
package app.bankdetails

import android.net.Uri
import com.ixmeza.fantasy.ui.bankDetails.BankDetailsActivity
import app.util2.ImageLoader
import java.io.File

suspend fun ShowPickedFile(outputFile: File, activity: BankDetailsActivity) {

        val uri = Uri.fromFile(outputFile)

        ImageLoader.load(uri, activity)
}
