/*
 * A ViewBinding whose views are assigned by hand rather than generated.
 */
package deposit

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.ixmeza.fantasy.views.MyCustomTextView

/**
 * Binds layout/item_deposit_transaction, a row of the Deposit tab. MultiViewAdapter looks the
 * views up itself and sets them one by one after construction; kind names the layout (0, the only
 * one).
 */
class DepositTransactionBinding(val kind: Int) : ViewBinding {
    lateinit var rootLayout: ConstraintLayout
    lateinit var amountText: MyCustomTextView
    lateinit var dateTimeText: MyCustomTextView
    lateinit var statusText: MyCustomTextView
    lateinit var titleText: MyCustomTextView
    lateinit var transactionIdText: MyCustomTextView

    /**
     * Throws UninitializedPropertyAccessException until rootLayout has been assigned, as does
     * reading any other lateinit view early.
     */
    override fun getRoot(): View = rootLayout
}
