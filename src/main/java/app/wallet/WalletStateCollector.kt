/*
 * Renders each ViewState emitted for one wallet request into MyWalletActivity's views. The step
 * chosen at construction picks the request being handled, and within it the status picks the
 * branch. Most branches share one shape: LOADING shows a progress indicator, ERROR hides it and
 * reports a message built from the throwable, SUCCESS hides it and acts on the BaseResponse's
 * responseCode, and any other status shows the response message. Steps pass state to each other
 * only through activity fields such as pendingValue, couponGuid, couponApplied, locationState and
 * paymentPending. For example, step 0 stores pendingValue, and step 5 later toasts it and clears
 * it.
 */
package app.wallet

import android.content.Intent
import android.widget.Toast
import app.di.ColorRes
import app.di.DrawableRes
import app.di.StringRes
import dialogs.DialogHelper
import errors.ErrorMessages
import app.network.ResourceStatus as Status
import app.network.ViewState
import app.util.ViewUtils
import com.ixmeza.fantasy.models.AddCashToWalletModel
import com.ixmeza.fantasy.models.ApplyPromoCodeModel
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.DepositGSTCalculationModel
import com.ixmeza.fantasy.models.UserModel
import com.ixmeza.fantasy.ui.paymentGateway.CFPaymentActivity
import com.ixmeza.fantasy.ui.paymentGateway.PaymentAllInPayActivity
import com.ixmeza.fantasy.ui.wallet.MyWalletActivity
import androidx.core.content.ContextCompat as ContextCompatHelper
import helpers.Helpers
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the view states observed by MyWalletActivity and updates its views.
 *
 * step values:
 *   0 — on success stores the response message, reloads and clears the coupon
 *   1 — add cash to wallet; starts the Cashfree or Allinpay payment screen
 *   2 — apply promo code
 *   3 — deposit GST calculation
 *   4 — restricted state check
 *   5 — updated user data
 *   other — on success reloads, otherwise shows the message
 */
class WalletStateCollector(
    private val activity: MyWalletActivity,
    private val step: Int
) : FlowCollector<ViewState<*>> {
    /**
     * Dispatch is on step first and on status second. Every bare `return` inside a branch leaves
     * emit entirely, so nothing else in that branch runs for this value.
     */
    override suspend fun emit(value: ViewState<*>) { when (step) {
        0 -> when (value.status) {
            Status.LOADING -> ViewUtils.show(activity.binding.lyProgress.progressView)
            Status.ERROR -> {
                ViewUtils.hide(activity.binding.lyProgress.progressView)
                // With no throwable, the call ends after the progress view is hidden, and no
                // dialog appears.
                val err = value.throwable ?: return
                val ctx = activity.mContext
                val msg = ErrorMessages.fromThrowable(ctx, err)
                // The error dialog is shown only when Helpers.trimmedLength reports a non-zero
                // length for the mapped message.
                if (Helpers.trimmedLength(msg) != 0) {
                    DialogHelper.showMessage(ctx, msg)
                }
            }
            Status.SUCCESS -> {
                ViewUtils.hide(activity.binding.lyProgress.progressView)
                // The data is cast without a check. Null data leaves result null, which fails the
                // 200 test and falls to the else branch, where the null message means no dialog.
                val result = value.data as BaseResponse<Boolean?>?
                val ctx = activity.mContext
                try {
                    // On code 200, the response message is kept in pendingValue for step 5 to
                    // toast. Withdraw info is then reloaded, and couponGuid is set to null,
                    // dropping the applied coupon's id.
                    if (result?.responseCode == 200) {
                        activity.pendingValue = result.message
                        activity.loadWithdrawInfo()
                        activity.couponGuid = null
                    } else {
                        val message = result?.message
                        if (ctx != null && message != null && message.trim().isNotEmpty()) {
                            DialogHelper.showMessage(ctx, message)
                        }
                    }
                } catch (e: Exception) {
                    // An exception from the calls above that carries no message ends emit
                    // silently.
                    val message = e.message ?: return
                    if (ctx != null && Helpers.trimmedLength(message) != 0) {
                        DialogHelper.showMessage(ctx, message)
                    }
                }
            }
            else -> {
                // This branch covers statuses other than LOADING, ERROR and SUCCESS. It leaves the
                // progress view as it is and only shows the response message in a dialog.
                val response = value.data as BaseResponse<*>?
                val ctx = activity.mContext
                val message = response?.message.toString()
                if (ctx != null && Helpers.trimmedLength(message) != 0) {
                    DialogHelper.showMessage(ctx, message)
                }
            }
        }
        1 -> when (value.status) {
            Status.LOADING -> ViewUtils.show(activity.binding.lyProgress.progressView)
            Status.ERROR -> {
                ViewUtils.hide(activity.binding.lyProgress.progressView)
                val err = value.throwable ?: return
                val ctx = activity.mContext
                val msg = ErrorMessages.fromThrowable(ctx, err)
                if (Helpers.trimmedLength(msg) != 0) {
                    DialogHelper.showMessage(ctx, msg)
                }
            }
            Status.SUCCESS -> {
                ViewUtils.hide(activity.binding.lyProgress.progressView)
                val result = value.data as BaseResponse<AddCashToWalletModel?>?
                if (result != null && (result.responseCode == 210 || result.responseCode == 212 || result.responseCode == 211)) {
                    activity.showVerifyDialog(result.responseCode, result.message)
                } else {
                    val ctx = activity.mContext
                    val model = result?.result
                    // If the response or its payload is missing, only the message is shown,
                    // provided one exists and a context is available.
                    if (result == null || model == null) {
                        val message = result?.message ?: return
                        if (ctx != null && Helpers.trimmedLength(message) != 0) {
                            DialogHelper.showMessage(ctx, message)
                        }
                    } else {
                        try {
                            if (result.responseCode == 200) {
                                // The gateway is chosen by a case-insensitive match on
                                // model.paymentGateway, so "CASHFREE" takes this branch. A value
                                // matching neither compared name launches nothing and shows
                                // nothing.
                                val isCashfree = model.paymentGateway.equals("Cashfree", ignoreCase = true)
                                val launcher = activity.paymentResultLauncher
                                if (isCashfree) {
                                    val sessionId = result.result?.paymentSessionId
                                    val txnId = result.result?.transactionID
                                    // Both the session id and the transaction id must be
                                    // non-empty. If either is null or empty, the message is shown
                                    // and the early return keeps CFPaymentActivity from starting.
                                    if (sessionId.isNullOrEmpty() || txnId.isNullOrEmpty()) {
                                        val msg = result.message ?: return
                                        if (ctx != null && msg.trim().isNotEmpty()) {
                                            DialogHelper.showMessage(ctx, msg)
                                        }
                                        return
                                    }
                                    val intent = Intent(
                                        activity,
                                        CFPaymentActivity::class.java
                                    ).apply {
                                        // Extras are put under plain string keys, and the title is
                                        // fixed text.
                                        putExtra("PAYMENT_SESSION_ID", sessionId)
                                        putExtra("EXTRA_TRANSACTION_ID", txnId)
                                        putExtra("EXTRA_TITLE", "Payment Options")
                                    }
                                    // The result of the payment screen comes back through the
                                    // activity's paymentResultLauncher, not through this
                                    // collector.
                                    launcher.launch(intent)
                                } else if (model.paymentGateway.equals("Allinpay", ignoreCase = true)) {
                                    // The URL and transaction id are passed as read from the
                                    // payload, without the emptiness check used for the other
                                    // gateway.
                                    val uri = result.result?.uRL
                                    val txnId = result.result?.transactionID
                                    val intent = Intent(
                                        activity,
                                        PaymentAllInPayActivity::class.java
                                    ).apply {
                                        putExtra("EXTRA_URI", uri)
                                        putExtra("EXTRA_TRANSACTION_ID", txnId)
                                        putExtra(Intent.EXTRA_TITLE, "Payment")
                                    }
                                    launcher.launch(intent)
                                }
                            } else {
                                // A non-200 code that still carries a payload shows the server
                                // message in a dialog.
                                val msg = result.message
                                if (ctx != null && msg != null && msg.trim().isNotEmpty()) {
                                    DialogHelper.showMessage(ctx, msg)
                                }
                            }
                        } catch (e: Exception) {
                            val message = e.message ?: return
                            if (ctx != null && Helpers.trimmedLength(message) != 0) {
                                DialogHelper.showMessage(ctx, message)
                            }
                        }
                    }
                }
            }
            else -> {
                val response = value.data as BaseResponse<*>?
                val ctx = activity.mContext
                val message = response?.message.toString()
                if (ctx != null && Helpers.trimmedLength(message) != 0) {
                    DialogHelper.showMessage(ctx, message)
                }
            }
        }
        2 -> when (value.status) {
            Status.LOADING -> ViewUtils.show(activity.binding.lyProgress.progressView)
            Status.ERROR -> {
                ViewUtils.hide(activity.binding.lyProgress.progressView)
                val err = value.throwable ?: return
                val ctx = activity.mContext
                val msg = ErrorMessages.fromThrowable(ctx, err)
                if (Helpers.trimmedLength(msg) != 0) {
                    DialogHelper.showMessage(ctx, msg)
                }
            }
            Status.SUCCESS -> {
                ViewUtils.hide(activity.binding.lyProgress.progressView)
                val response = value.data as BaseResponse<ApplyPromoCodeModel?>?
                val ctx = activity.mContext
                try {
                    // A coupon counts as applied only when the code is 200 and result is non-null.
                    // couponGuid then takes the returned couponGUID.
                    if (response != null && response.responseCode == 200 && response.result != null) {
                        activity.couponApplied = true
                        activity.couponGuid = response.result?.couponGUID
                        with(activity.binding) {
                            // The apply button switches to its remove look: remove text, blue
                            // gradient background and white text.
                            txtApplyRemove.setText(activity.getString(StringRes.remove))
                            txtApplyRemove.setBackgroundResource(DrawableRes.bg_gradient_blue)
                            txtApplyRemove.setTextColor(
                                ContextCompatHelper.getColor(ctx, ColorRes.textColorWhite)
                            )
                            txtAppliedCodeStatus.setCompoundDrawablesWithIntrinsicBounds(
                                ContextCompatHelper.getDrawable(ctx, DrawableRes.ic_coupon_applied),
                                null, null, null
                            )
                            // The code field is locked and hidden. txtCodeMsg shows
                            // couponDescription when it is non-empty and falls back to the
                            // response message otherwise. For example, a description of "" with
                            // the message "Applied" shows "Applied".
                            ViewUtils.setEditable(edtCouponCode, false)
                            ViewUtils.hide(edtCouponCode)
                            txtCodeMsg.text =
                                response.result?.couponDescription?.takeIf { it.isNotEmpty() }
                                    ?: response.message
                            ViewUtils.show(txtCodeMsg)
                            txtAppliedCodeStatus.text = response.result?.couponTitle
                        }
                    } else {
                        // Every other outcome, including a null response, resets the apply button
                        // and reopens the code field. couponGuid is not touched in this branch, so
                        // any earlier id stays on the activity.
                        activity.couponApplied = false
                        with(activity.binding) {
                            txtApplyRemove.setText(activity.getString(StringRes.apply_code))
                            txtApplyRemove.setBackgroundResource(DrawableRes.bg_only_border_blue_radius_ten)
                            txtApplyRemove.setTextColor(
                                ContextCompatHelper.getColor(ctx, ColorRes.textColorBlue)
                            )
                            txtAppliedCodeStatus.setCompoundDrawablesWithIntrinsicBounds(
                                ContextCompatHelper.getDrawable(ctx, DrawableRes.ic_coupon_reject),
                                null, null, null
                            )
                            ViewUtils.setEditable(edtCouponCode, true)
                            ViewUtils.show(edtCouponCode)
                            ViewUtils.hide(txtCodeMsg)
                            // The rejection case puts the server message, or null when the
                            // response is null, in the status text.
                            txtAppliedCodeStatus.text = response?.message
                        }
                    }
                    // txtAppliedCodeStatus is made visible in both branches, showing either the applied
                    // coupon title or the rejection message.
                    ViewUtils.show(activity.binding.txtAppliedCodeStatus)
                } catch (e: Exception) {
                    // Failures while styling the views are reported like the other steps'
                    // exceptions, and a message-less one ends silently.
                    val message = e.message ?: return
                    if (ctx != null && Helpers.trimmedLength(message) != 0) {
                        DialogHelper.showMessage(ctx, message)
                    }
                }
            }
            else -> {
                // Other statuses show the response message without touching the coupon views.
                val response = value.data as BaseResponse<*>?
                val ctx = activity.mContext
                val message = response?.message.toString()
                if (ctx != null && Helpers.trimmedLength(message) != 0) {
                    DialogHelper.showMessage(ctx, message)
                }
            }
        }
        // The GST calculation updates only the amount breakdown and never opens dialogs on
        // success.
        3 -> when (value.status) {
            // This step uses layGSTProgress as its loading indicator, not the shared
            // progressView.
            Status.LOADING -> ViewUtils.show(activity.binding.layGSTProgress)
            Status.ERROR -> {
                ViewUtils.hide(activity.binding.layGSTProgress)
                val err = value.throwable ?: return
                val ctx = activity.mContext
                val msg = ErrorMessages.fromThrowable(ctx, err)
                if (Helpers.trimmedLength(msg) != 0) {
                    DialogHelper.showMessage(ctx, msg)
                }
            }
            Status.SUCCESS -> {
                ViewUtils.hide(activity.binding.layGSTProgress)
                val response = value.data as BaseResponse<DepositGSTCalculationModel?>?
                if (response != null && response.result != null) {
                    if (response.responseCode == 200 && response.result != null) {
                        val ctx = activity.mContext
                        // Three fields show amount: txtAddToCurrentBalance, txtTotalAmount and
                        // txtBalanceTotal. txtAmountExclTax shows afterGST, while txtGovtTax and
                        // txtDiscountPoint both show gST. All of them use formatAmount with false.
                        activity.binding.txtAddToCurrentBalance.text =
                            ViewUtils.formatAmount(ctx, response.result?.amount, false)
                        activity.binding.txtAmountExclTax.text =
                            ViewUtils.formatAmount(ctx, response.result?.afterGST, false)
                        // The GST percentage comes from the saved user model. A missing or
                        // unparsable value becomes zero. A value with no fractional part after
                        // stripping trailing zeros is printed as a whole number, so "18.00"
                        // becomes "18". Any other value is rounded up to two places, so "18.121"
                        // becomes "18.13" and "5.5" becomes "5.50".
                        val tax =
                            activity.getString(StringRes.govt_tax_value_perc_gst, (activity.preferenceManager.getUserModel()?.gstPercentage?.let {
                                it.toBigDecimalOrNull()
                            } ?: BigDecimal.ZERO).let {
                                if (it.stripTrailingZeros().scale() <= 0) it.toBigInteger().toString()
                                else it.setScale(2, RoundingMode.UP).toPlainString()
                            })
                        // The formatted percentage fills the govt_tax_value_perc_gst string, and
                        // that text becomes the label next to the tax amount.
                        activity.binding.lblGovtTax.text = tax
                        activity.binding.txtGovtTax.text =
                            ViewUtils.formatAmount(ctx, response.result?.gST, false)
                        activity.binding.txtDiscountPoint.text =
                            ViewUtils.formatAmount(ctx, response.result?.gST, false)
                        activity.binding.txtTotalAmount.text =
                            ViewUtils.formatAmount(ctx, response.result?.amount, false)
                        activity.binding.txtBalanceTotal.text =
                            ViewUtils.formatAmount(ctx, response.result?.amount, false)
                        ViewUtils.show(activity.binding.layAmountGSTDetails)
                    } else {
                        ViewUtils.hide(activity.binding.layAmountGSTDetails)
                    }
                } else {
                    ViewUtils.hide(activity.binding.layAmountGSTDetails)
                }
            }
            else -> {
                val response = value.data as BaseResponse<*>?
                val ctx = activity.mContext
                val message = response?.message.toString()
                if (ctx != null && Helpers.trimmedLength(message) != 0) {
                    DialogHelper.showMessage(ctx, message)
                }
            }
        }
        // The restricted-state check acts only on LOADING, ERROR and SUCCESS. Other statuses are
        // ignored.
        4 -> when (value.status) {
            Status.LOADING -> ViewUtils.show(activity.binding.lyProgress.progressView)
            Status.ERROR -> {
                ViewUtils.hide(activity.binding.lyProgress.progressView)
                val err = value.throwable ?: return
                val ctx = activity.mContext
                val msg = ErrorMessages.fromThrowable(ctx, err)
                if (Helpers.trimmedLength(msg) != 0) {
                    DialogHelper.showMessage(ctx, msg)
                }
            }
            Status.SUCCESS -> {
                ViewUtils.hide(activity.binding.lyProgress.progressView)
                val result = value.data as BaseResponse<Boolean?>?
                if (result != null && result.responseCode == 200) {
                    activity.locationState = 0
                    activity.resetLocationViews()
                } else {
                    activity.locationState = 3
                    activity.showLocationError(
                        activity.getString(StringRes.oh_you_are_from_restricted_state),
                        activity.getString(StringRes.not_allowed_to_play_on_this_app_message),
                        activity.getString(StringRes.play_for_free_instead),
                        DrawableRes.error_restricted_state
                    )
                }
            }
            else -> {}
        }
        5 -> when (value.status) {
            Status.LOADING -> ViewUtils.show(activity.binding.lyProgress.progressView)
            Status.ERROR -> {
                ViewUtils.hide(activity.binding.lyProgress.progressView)
                // paymentPending is cleared before the throwable check, so a queued payment is
                // dropped even when no message follows. This step reports errors with a toast
                // rather than a dialog.
                activity.paymentPending = false
                val err = value.throwable ?: return
                val ctx = activity.mContext
                val msg = ErrorMessages.fromThrowable(ctx, err)
                if (Helpers.trimmedLength(msg) != 0) {
                    Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
                }
            }
            Status.SUCCESS -> {
                ViewUtils.hide(activity.binding.lyProgress.progressView)
                val result = value.data as BaseResponse<UserModel?>?
                val data = result?.result
                // A missing user payload also clears paymentPending and stops, so nothing is saved
                // or broadcast, and the wallet is not refreshed.
                if (data == null) {
                    activity.paymentPending = false
                    return
                }
                // The user model is saved first. Then an implicit broadcast with action
                // android.intent.action.UPDATE_USER_DATA is sent, and updateWalletDetails
                // refreshes the screen from the saved data.
                activity.preferenceManager.saveUserModel(data)
                val intent = Intent("android.intent.action.UPDATE_USER_DATA")
                val ctx = activity.mContext
                ctx.sendBroadcast(intent)
                activity.updateWalletDetails()
                // The message stored by step 0 is toasted once and then set to null, so a later
                // step-5 success does not repeat it.
                val pending = activity.pendingValue
                if (pending != null && pending.isNotEmpty()) {
                    activity.pendingValue?.let { if (Helpers.trimmedLength(it) != 0) Toast.makeText(ctx, it, Toast.LENGTH_SHORT).show() }
                    activity.pendingValue = null
                }
                // startCashfreePayment runs only if a payment was queued. The flag is cleared
                // after the call, so the queued payment starts at most once per queuing.
                if (activity.paymentPending) {
                    activity.startCashfreePayment()
                    activity.paymentPending = false
                }
            }
            else -> {}
        }
        else -> when (value.status) {
            // Any step other than 0 to 5 reloads withdraw info on code 200. Unlike step 0, its
            // ERROR and non-200 paths also clear paymentPending.
            Status.LOADING -> ViewUtils.show(activity.binding.lyProgress.progressView)
            Status.ERROR -> {
                ViewUtils.hide(activity.binding.lyProgress.progressView)
                activity.paymentPending = false
                val err = value.throwable ?: return
                val ctx = activity.mContext
                val msg = ErrorMessages.fromThrowable(ctx, err)
                if (Helpers.trimmedLength(msg) != 0) {
                    DialogHelper.showMessage(ctx, msg)
                }
            }
            Status.SUCCESS -> {
                ViewUtils.hide(activity.binding.lyProgress.progressView)
                // Null data ends emit right after the progress view is hidden, with no message.
                val response = value.data as BaseResponse<Boolean?>? ?: return
                if (response.responseCode == 200) {
                    activity.loadWithdrawInfo()
                } else {
                    val ctx = activity.mContext
                    // Here the message is converted with toString before the dialog, and
                    // paymentPending is cleared only after the dialog call.
                    val message = response.message.toString()
                    if (ctx != null && Helpers.trimmedLength(message) != 0) {
                        DialogHelper.showMessage(ctx, message)
                    }
                    activity.paymentPending = false
                }
            }
            else -> {
                // Other statuses show only the response message, and paymentPending keeps its
                // value.
                val response = value.data as BaseResponse<*>?
                val ctx = activity.mContext
                val message = response?.message.toString()
                if (ctx != null && Helpers.trimmedLength(message) != 0) {
                    DialogHelper.showMessage(ctx, message)
                }
            }
        }
    } }

}
