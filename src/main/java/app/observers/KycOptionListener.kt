/*
 * A single-method interface, so a Kotlin lambda can be passed wherever a KycOptionListener is
 * expected.
 */
package app.observers

import android.app.Activity

/**
 * Told which way the user chose to verify in the KYC sheet: 0 for e-KYC, 1 for manual KYC.
 */
fun interface KycOptionListener {
    fun onKycOptionSelected(activity: Activity, option: Int)
}
