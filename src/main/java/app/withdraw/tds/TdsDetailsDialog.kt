/*
 * Builds the TDS breakup rows in code when the view is created. It reads the WithdrawTDSModel from
 * the arguments. addRow then appends a label-and-amount line to layTdsRows for each of seven
 * figures, in a fixed order. The OK button dismisses the dialog.
 */
package app.withdraw.tds

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.di.ColorRes
import app.di.LayoutRes
import app.di.StringRes
import app.util.ViewUtils
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.models.WithdrawTDSModel

/**
 * How the server worked out the TDS on the amount being withdrawn (EXTRA_DATA, a WithdrawTDSModel,
 * possibly absent), one line per figure. It can't be cancelled by back or an outside tap, so its OK
 * button closes it.
 */
class TdsDetailsDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutRes.dialog_withdrawal_tds_details, container, false)
        // From API 33 the typed getSerializable is used; earlier versions need the deprecated
        // untyped call and a cast.
        val tds = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getSerializable("EXTRA_DATA", WithdrawTDSModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable("EXTRA_DATA") as WithdrawTDSModel?
        }
        val rows = view.findViewById<LinearLayout>(R.id.layTdsRows)
        // With no arguments or no EXTRA_DATA, tds is null. Every row still appears, and a null
        // amount is passed to formatAmount.
        addRow(rows, StringRes.total_withdrawals, tds?.totalWithdrawal)
        addRow(rows, StringRes.total_deposit, tds?.totalDeposit)
        addRow(rows, StringRes.opening_balance, tds?.openingBalance)
        addRow(rows, StringRes.taxable_amount, tds?.taxableAmount)
        addRow(rows, StringRes.tds_paid_till_date, tds?.tDSpaidTillDate)
        addRow(rows, StringRes.tds_on_this_withdrawal, tds?.totalTDS)
        addRow(rows, StringRes.withdrawal_after_tds, tds?.withdrawableAmount)
        view.findViewById<View>(R.id.btnTdsOk).setOnClickListener { dismiss() }
        return view
    }

    /**
     * label is a string resource id. Each call adds one horizontal row at the end of rows.
     */
    private fun addRow(rows: LinearLayout, label: Int, amount: String?) {
        val context = rows.context
        val row = LinearLayout(context)
        // These padding values are raw pixels, not scaled by density.
        row.setPadding(16, 12, 16, 12)
        val labelView = TextView(context)
        labelView.text = context.getString(label)
        labelView.setTextColor(ContextCompat.getColor(context, ColorRes.textColorGray))
        // Width 0 with weight 1 lets the label take all the space the value leaves, which pushes
        // the amount to the row's right end.
        row.addView(labelView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val valueView = TextView(context)
        valueView.text = ViewUtils.formatAmount(context, amount, false)
        valueView.setTextColor(ContextCompat.getColor(context, ColorRes.colorBlack2))
        row.addView(valueView)
        rows.addView(row)
    }
}
