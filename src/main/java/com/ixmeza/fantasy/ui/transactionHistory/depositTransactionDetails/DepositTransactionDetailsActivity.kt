/*
 * Shows the details of one deposit transaction that arrives in the intent under "EXTRA_DATA".
 * createBinding inflates the layout and checks every required view, keeping the root and seven
 * text views in the binding. initViews then reads the transaction, writes its formatted amount,
 * GST and date into those views, and attaches a click listener to the invoice link. onCreate turns
 * on edge-to-edge drawing and pads the root for the system bars.
 */
package com.ixmeza.fantasy.ui.transactionHistory.depositTransactionDetails

import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.ixmeza.fantasy.models.TransactionModel
import com.ixmeza.fantasy.views.MyCustomConstraintLayout
import com.ixmeza.fantasy.views.MyCustomTextView
import app.binding2.ViewBinder
import common.DateFormatUtils
import app.binding2.ProgressBinding
import app.binding2.DepositDetailsBinding
import edgetoedge.EdgeToEdgeHelper
import app.screens.ClickListener
import app.collector.IntentExtras
import app.binding2.ViewHolderState
import lookup.ViewLookup
import app.di.DrawableRes
import app.di.LayoutRes
import app.di.StringRes
import app.di.ViewIds
import app.util.ViewUtils

class DepositTransactionDetailsActivity :
    Hilt_DepositTransactionDetailsActivity<DepositDetailsBinding>() {
    var transaction: TransactionModel? = null

    /**
     * Many views are checked only to confirm they exist (image, amount layout, labels, data view,
     * view1, viewDash). The include, no-internet and progress views are bound and their bindings
     * dropped. Because id is reassigned before each lookup, the order of these checks decides
     * which view the error names when several are missing.
     */
    override fun createBinding(): DepositDetailsBinding {
        //Binding View
        val view = layoutInflater.inflate(LayoutRes.activity_deposit_transaction_details, null, false)
        var id = ViewIds.imgDeposit
        if ((ViewLookup.findChildViewById(id, view) as AppCompatImageView?) != null) {
            id = ViewIds.include
            val includeView = ViewLookup.findChildViewById(id, view)
            if (includeView != null) {
                ViewHolderState.bind(includeView)
                id = ViewIds.layAmount
                if ((ViewLookup.findChildViewById(id, view) as ConstraintLayout?) != null) {
                    id = ViewIds.lblCreditToWallet
                    if ((ViewLookup.findChildViewById(id, view) as MyCustomTextView?) != null) {
                        id = ViewIds.lblDepositAmount
                        if ((ViewLookup.findChildViewById(id, view) as MyCustomTextView?) != null) {
                            id = ViewIds.lblDepositDetails
                            if ((ViewLookup.findChildViewById(id, view) as MyCustomTextView?) != null) {
                                id = ViewIds.lblDiscountPoint
                                if ((ViewLookup.findChildViewById(id, view) as MyCustomTextView?) != null) {
                                    id = ViewIds.lblGST
                                    if ((ViewLookup.findChildViewById(id, view) as MyCustomTextView?) != null) {
                                        id = ViewIds.lyNoInternet
                                        val noInternetView = ViewLookup.findChildViewById(id, view)
                                        if (noInternetView != null) {
                                            ViewBinder.bind(noInternetView)
                                            id = ViewIds.lyProgress
                                            val progressView = ViewLookup.findChildViewById(id, view)
                                            if (progressView != null) {
                                                ProgressBinding.bind(progressView)
                                                id = ViewIds.mDataView
                                                if ((ViewLookup.findChildViewById(id, view) as MyCustomConstraintLayout?) != null) {
                                                    id = ViewIds.txtCreditToWallet
                                                    val txtCreditToWallet =
                                                        ViewLookup.findChildViewById(id, view) as MyCustomTextView?
                                                    if (txtCreditToWallet != null) {
                                                        id = ViewIds.txtDateTime
                                                        val txtDateTime =
                                                            ViewLookup.findChildViewById(id, view) as MyCustomTextView?
                                                        if (txtDateTime != null) {
                                                            id = ViewIds.txtDepositAmount
                                                            val txtDepositAmount =
                                                                ViewLookup.findChildViewById(id, view) as MyCustomTextView?
                                                            if (txtDepositAmount != null) {
                                                                id = ViewIds.txtDiscountPoint
                                                                val txtDiscountPoint =
                                                                    ViewLookup.findChildViewById(id, view) as MyCustomTextView?
                                                                if (txtDiscountPoint != null) {
                                                                    id = ViewIds.txtGST
                                                                    val txtGST =
                                                                        ViewLookup.findChildViewById(id, view) as MyCustomTextView?
                                                                    if (txtGST != null) {
                                                                        id = ViewIds.txtTotalAmount
                                                                        val txtTotalAmount =
                                                                            ViewLookup.findChildViewById(id, view) as MyCustomTextView?
                                                                        if (txtTotalAmount != null) {
                                                                            id = ViewIds.txtViewInvoice
                                                                            val txtViewInvoice =
                                                                                ViewLookup.findChildViewById(id, view) as AppCompatTextView?
                                                                            if (txtViewInvoice != null) {
                                                                                id = ViewIds.view1
                                                                                if (ViewLookup.findChildViewById(id, view) != null) {
                                                                                    id = ViewIds.viewDash
                                                                                    if (ViewLookup.findChildViewById(id, view) != null) {
                                                                                        // The arguments are passed by position. Six of them
                                                                                        // are MyCustomTextView, so their types will not
                                                                                        // catch two swapped arguments; the order must match
                                                                                        // the DepositDetailsBinding constructor, or values
                                                                                        // show up in the wrong fields.
                                                                                        return DepositDetailsBinding(
                                                                                            view as ConstraintLayout,
                                                                                            txtCreditToWallet,
                                                                                            txtDateTime,
                                                                                            txtDepositAmount,
                                                                                            txtDiscountPoint,
                                                                                            txtGST,
                                                                                            txtTotalAmount,
                                                                                            txtViewInvoice
                                                                                        )
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; id still holds the id of that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {

        //Toolbar Title
        val title = getString(StringRes.deposit_details)
        setupToolbar(DrawableRes.ic_back, title)

        //Getting Data from Intent
        // Android 13 and later read the extra through IntentExtras; older versions use the untyped
        // call. With as?, a missing or wrongly typed extra leaves transaction null, and then no
        // fields are bound.
        transaction = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) IntentExtras.getTransactionExtra(intent) as TransactionModel?
        else intent.getSerializableExtra("EXTRA_DATA") as? TransactionModel

        //Binding Data to Views
        transaction?.let {
            // One try covers every field. If any formatting call throws, the fields already set
            // keep their new text and the rest keep their layout text.
            try {
                binding.run {
                    // The same amount is also written to totalAmountText below, so the two fields
                    // always show the same value.
                    amountText.text =
                        ViewUtils.formatCurrency(mContext, it.amount, false)
                    // The date is formatted before the emptiness check, so formatDate also runs on
                    // an empty string or on "null" when entryDate is null. The pattern gives day,
                    // short month name, year and 12-hour time with an AM/PM marker.
                    val formattedDate =
                        DateFormatUtils.formatDate(it.entryDate.toString(), "dd MMM yyyy, hh:mm aa")
                    // A null or empty entryDate shows "-". The elvis also turns a null result from
                    // formatDate into "-".
                    dateTimeText.text =
                        (if (it.entryDate.isNullOrEmpty()) null else formattedDate) ?: "-"

                    totalAmountText.text =
                        ViewUtils.formatCurrency(mContext, it.amount, false)

                    // GST is shown as a deduction: a formatted value X becomes "-X". The same GST
                    // value appears unsigned in gstValueText below.
                    gstText.text =
                        "-" + ViewUtils.formatCurrency(mContext, it.gSTonDeposit, false)

                    // The amount after GST comes straight from the model and is not recomputed
                    // from amount and gSTonDeposit here.
                    depositAfterGstText.text =
                        ViewUtils.formatCurrency(mContext, it.depositAfterGST, false)
                    gstValueText.text =
                        ViewUtils.formatCurrency(mContext, it.gSTonDeposit, false)
                }
            } catch (e: Exception) {

            }
        }
        // This runs outside the let block, so the invoice link is clickable even when no
        // transaction was read.
        binding.viewInvoiceText.setOnClickListener(ClickListener(this, 15))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)
        setContentView(binding.root)

        setLightStatusBar(false)

        // Attach edge-to-edge insets listener
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(
                left = systemBars.left,
                right = systemBars.right,
                top = 0,
                bottom = systemBars.bottom
            )
            insets
        }

    }

}
