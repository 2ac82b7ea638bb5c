/*
 * Receives activity results for MyWalletActivity and branches on the actionCode fixed at
 * construction. Code 0 calls loadWithdrawInfo when the returned intent carries status 200. Any
 * other code reads a payment status, transaction id and wallet id from the intent. On success it
 * submits the transaction and clears couponGuid; otherwise it toasts a generic error. Non-OK
 * results and missing data or extras do nothing, and any exception inside the try is swallowed.
 */
package app.wallet

import android.app.Activity
import android.widget.Toast
import androidx.activity.result.ActivityResult
import app.di.StringRes
import androidx.activity.result.ActivityResultCallback as ResultCallback
import com.ixmeza.fantasy.ui.wallet.MyWalletActivity

class WalletResultHandler(
    private val activity: MyWalletActivity,
    private val actionCode: Int
) : ResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {

        when (actionCode) {

            0 -> {

                if (result.resultCode == Activity.RESULT_OK) {

                    try {

                        val intent = result.data ?: return

                        if (intent.hasExtra("EXTRA_STATUS")) {

                            // The default 0 is never used in practice, because hasExtra is checked
                            // first.
                            val status =
                                intent.getIntExtra("EXTRA_STATUS", 0)

                            if (status == 200) {

                                activity.loadWithdrawInfo()
                            }
                        }

                    } catch (_: Exception) {
                    }
                }
            }

            else -> { // payment result

                if (result.resultCode == Activity.RESULT_OK) {

                    try {

                        val intent = result.data ?: return

                        if (intent.hasExtra("EXTRA_PAYMENT_STATUS")) {

                            val paymentStatus =
                                intent.getIntExtra("EXTRA_PAYMENT_STATUS", 0)

                            val transactionId =
                                intent.getStringExtra("EXTRA_TRANSACTION_ID")

                            val walletId =
                                intent.getStringExtra("EXTRA_WALLET_ID")

                            /* submit transaction */

                            if (paymentStatus == 200 &&
                                !transactionId.isNullOrEmpty()
                            ) {

                                // Runs only for status 200 with a non-empty transaction id;
                                // walletId is passed as read and may be null.
                                activity.submitTransaction(
                                    transactionId,
                                    walletId
                                )

                                // couponGuid is cleared only after a submit, so a failed payment
                                // keeps the coupon.
                                activity.couponGuid = null

                            } else {

                                /* show error message */

                                val context = activity.mContext
                                val message = activity.getString(StringRes.something_want_wrong)

                                // The toast shows only when mContext is non-null and the message
                                // is not blank.
                                if (context != null &&
                                    message != null &&
                                    message.trim().isNotEmpty()
                                ) {
                                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }

                    } catch (_: Exception) {
                    }
                }
            }
        }
    }
}
