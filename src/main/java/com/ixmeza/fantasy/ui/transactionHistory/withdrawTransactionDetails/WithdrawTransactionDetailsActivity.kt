/*
 * Shows the details of one withdrawal transaction that arrives in the launching intent as a
 * TransactionModel under "EXTRA_DATA". createBinding inflates the layout, checks that every
 * required child is present and keeps only the text views that initViews writes. initViews fills
 * those views from the model and derives the TDS as the gap between the withdrawal amount and the
 * after-TDS amount. onCreate turns on edge-to-edge drawing, sets the bound root as content and
 * attaches an insets listener to it. An exception while filling views is swallowed, so fields set
 * before it keep their text and later ones keep their layout defaults.
 */
package com.ixmeza.fantasy.ui.transactionHistory.withdrawTransactionDetails

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import common.DateFormatUtils
import app.binding2.ProgressBinding
import app.binding2.WithdrawTransactionDetailsBinding
import ui.insets.WindowInsetsApplier
import app.binding2.ToolbarBinding
import app.binding2.NoInternetBinding
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.models.TransactionModel
import com.ixmeza.fantasy.views.MyCustomConstraintLayout
import com.ixmeza.fantasy.views.MyCustomTextView
import app.util.ViewUtils
import json.util.NumberUtils
import dialogs.DialogHelper as UiUtils

/**
 * Screen built on the generated Hilt base, typed to the hand-made
 * WithdrawTransactionDetailsBinding.
 */
class WithdrawTransactionDetailsActivity :
    Hilt_WithdrawTransactionDetailsActivity<WithdrawTransactionDetailsBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun initViews() {
        setupToolbar(R.drawable.ic_back, getString(R.string.withdraw_details))

        // On API 33 and up the typed getSerializableExtra is used; older versions use the untyped
        // call with a safe cast, so a missing or wrongly typed extra gives null.
        val data = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("EXTRA_DATA", TransactionModel::class.java)
        } else {
            intent.getSerializableExtra("EXTRA_DATA") as? TransactionModel
        }

        // With no model nothing below runs, and the views keep whatever the layout shows.
        data?.let { item ->
            try {
                binding.txtTotalAmount.text =
                    ViewUtils.formatAmount(mContext, item.amount, false)

                // entryDate.toString() turns a null date into the text "null"; that result is
                // thrown away on the next line whenever the date is null or empty.
                val formattedDate = DateFormatUtils.formatDate(item.entryDate.toString(), "dd MMM yyyy, hh:mm aa")
                // A null or empty entryDate shows "-", and so does a null result from formatDate.
                binding.txtDateTime.text =
                    (if (item.entryDate.isNullOrEmpty()) null else formattedDate) ?: "-"

                // A null or empty gateway name shows "-".
                binding.txtTo.text = item.paymentGateway.takeIf { !it.isNullOrEmpty() } ?: "-"


                binding.txtTransactionId.text = item.transactionID

                binding.txtWithdrawalAmount.text =
                    ViewUtils.formatAmount(mContext, item.amount, false)

                // Set status text and color
                binding.txtStatus.setTextColor(
                    ViewUtils.getStatusColor(mContext, item.status)
                )
                binding.txtStatus.text =
                    ViewUtils.getStatusText(mContext, item.status)

                // Calculate TDS
                val withdrawalAmount = item.amount?.let { NumberUtils.parseAmount(it) } ?: 0.0
                // A missing after-TDS amount falls back to the withdrawal amount, which makes the
                // TDS zero. Example: amount "1000" and after-TDS "690" give tdsAmount 1000.0 -
                // 690.0 = 310.0.
                val amountAfterTax = item.withdrawalAmountAfterTDS?.let { NumberUtils.parseAmount(it) } ?: withdrawalAmount

                val tdsAmount = withdrawalAmount - amountAfterTax
                // The minus sign is added as text in front of the formatted double, not by the
                // arithmetic, so the TDS is always shown as a deduction.
                binding.txtTDS.text = "-" + ViewUtils.formatAmount(mContext, tdsAmount.toString(), false)

                // This formats the raw after-TDS string rather than amountAfterTax, so a missing
                // value reaches formatAmount as null instead of taking the withdrawal-amount
                // fallback.
                binding.txtAmountAfterTDS.text =
                    ViewUtils.formatAmount(mContext, item.withdrawalAmountAfterTDS, false)
            } catch (_: Exception) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn behind the system bars, and WindowInsetsApplier receives the root's
        // insets so the layout can account for them.
        enableEdgeToEdge()
        setContentView(binding.root)
        setLightStatusBar(false)
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            WindowInsetsApplier()
        )
    }

    // Binds the layout by hand; a missing required child view ends in an exception naming its id.
    override fun createBinding(): WithdrawTransactionDetailsBinding {
        val view = layoutInflater.inflate(R.layout.activity_withdraw_transaction_details, null, false)
        // id always holds the view being checked, so the exception after the block can name the
        // first one that was missing.
        var id = R.id.barrier
        // A failed check returns only from this run block and falls through to the throw; only the
        // return of the finished binding leaves createBinding normally.
        run {
            if (UiUtils.findChildView(id, view) as Barrier? == null) return@run
            id = R.id.imgWithdraw
            if (UiUtils.findChildView(id, view) as AppCompatImageView? == null) return@run
            id = R.id.include
            // Included layouts are bound here only to check their own children; the resulting
            // bindings are not kept.
            val include = UiUtils.findChildView(id, view) ?: return@run
            ToolbarBinding.bind(include)
            id = R.id.layAmount
            if (UiUtils.findChildView(id, view) as ConstraintLayout? == null) return@run
            id = R.id.lblAmountAfterTDS
            if (UiUtils.findChildView(id, view) as MyCustomTextView? == null) return@run
            id = R.id.lblTDS
            if (UiUtils.findChildView(id, view) as MyCustomTextView? == null) return@run
            id = R.id.lblTo
            if (UiUtils.findChildView(id, view) as MyCustomTextView? == null) return@run
            id = R.id.lblTransactionId
            if (UiUtils.findChildView(id, view) as MyCustomTextView? == null) return@run
            id = R.id.lblWithdrawalAmount
            if (UiUtils.findChildView(id, view) as MyCustomTextView? == null) return@run
            id = R.id.lblWithdrawalDetails
            if (UiUtils.findChildView(id, view) as MyCustomTextView? == null) return@run
            id = R.id.lyNoInternet
            val lyNoInternet = UiUtils.findChildView(id, view) ?: return@run
            NoInternetBinding.bind(lyNoInternet)
            id = R.id.lyProgress
            val lyProgress = UiUtils.findChildView(id, view) ?: return@run
            ProgressBinding.bind(lyProgress)
            id = R.id.mDataView
            if (UiUtils.findChildView(id, view) as MyCustomConstraintLayout? == null) return@run
            id = R.id.txtAmountAfterTDS
            val txtAmountAfterTDS = UiUtils.findChildView(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtDateTime
            val txtDateTime = UiUtils.findChildView(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtStatus
            val txtStatus = UiUtils.findChildView(id, view) as AppCompatTextView? ?: return@run
            id = R.id.txtTDS
            val txtTDS = UiUtils.findChildView(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtTo
            val txtTo = UiUtils.findChildView(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtTotalAmount
            val txtTotalAmount = UiUtils.findChildView(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtTransactionId
            val txtTransactionId = UiUtils.findChildView(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtWithdrawalAmount
            val txtWithdrawalAmount = UiUtils.findChildView(id, view) as MyCustomTextView? ?: return@run
            id = R.id.viewDash
            if (UiUtils.findChildView(id, view) == null) return@run
            // Only the eight text views that initViews sets are passed in; the other views are
            // checked for presence and then dropped.
            return WithdrawTransactionDetailsBinding(
                view as ConstraintLayout,
                txtAmountAfterTDS,
                txtDateTime,
                txtStatus,
                txtTDS,
                txtTo,
                txtTotalAmount,
                txtTransactionId,
                txtWithdrawalAmount
            )
        }
        // getResourceName turns the last id tried into its full resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
