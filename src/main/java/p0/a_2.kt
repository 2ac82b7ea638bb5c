/*
 * Checks the platform version at runtime, and on API 30 and above also queries SDK extension
 * levels.
 */
package p0

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

object a_2 {
    /**
     * SdkExtensions exists only from API 30, so each query is guarded by that level and runs when
     * the object is first touched.
     */
    init {
        if (Build.VERSION.SDK_INT >= 30) {
            SdkExtensions.getExtensionVersion(30)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            SdkExtensions.getExtensionVersion(31)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            SdkExtensions.getExtensionVersion(33)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            SdkExtensions.getExtensionVersion(1000000)
        }
    }

    /**
     * True on API 35 and above; on API 34 only for preview builds whose codename, uppercased,
     * sorts at or after the compared name, so a released 34 build gives false.
     */
    fun a(): Boolean =
        Build.VERSION.SDK_INT >= 35 || Build.VERSION.SDK_INT >= 34 && "REL" != Build.VERSION.CODENAME && Build.VERSION.CODENAME.uppercase(
            Locale.ROOT
        ).compareTo("VanillaIceCream".uppercase(Locale.ROOT)) >= 0
}
