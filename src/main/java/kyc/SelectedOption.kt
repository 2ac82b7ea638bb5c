/*
 * A two-value enum that records which verification route the user chose.
 */
package kyc

/** The way to verify picked in the KYC sheet: the e-KYC web page or the manual Aadhaar upload. */
enum class SelectedOption {
    E_KYC,
    MANUAL_KYC
}
