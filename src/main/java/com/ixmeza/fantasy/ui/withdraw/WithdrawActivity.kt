/*
 * Runs the screen for withdrawing winnings. When the screen is set up, initViews fills the
 * balance, bank-status and notes views from the stored user. It then attaches collectors for the
 * profile and withdraw state flows, and requests a profile refresh. Each profile success is saved
 * to preferenceManager and redrawn. Typing an amount schedules a debounced TDS request. Tapping
 * titleText validates the amount, the UPI ID and the bank status in that order, and only then
 * sends the withdraw request. The fields amount, lastEnteredText and lastClickTime are shared
 * state between the text watcher, the TDS request and the click handler.
 */
package com.ixmeza.fantasy.ui.withdraw

import app.binding2.RadioFormBinding
import app.contest.ContestViewModel
import app.contest.ResponseStateViewModel
import app.di.ColorRes
import app.di.DrawableRes
import app.di.StringRes
import app.media.ResultDispatcher as DispatchHandler
import app.media.GatewayWebViewClient
import app.network.ResourceStatus
import app.network.ViewState
import app.ui.handlers.WebDownloadListener
import app.ui.handlers.WithdrawLoadCoroutine
import app.ui.handlers.WithdrawTdsCollector
import app.contest.launchFlowFetcher
import app.withdraw.tds.TdsDetailsDialog
import listeners.BackPressCallback
import dialogs.DialogHelper
import helpers.Helpers
import app.util.ViewUtils
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.ixmeza.fantasy.models.BankDetailsModel
import com.ixmeza.fantasy.models.UserModel
import com.ixmeza.fantasy.models.WithdrawTDSModel
import com.ixmeza.fantasy.ui.bankDetails.BankDetailsActivity
import com.ixmeza.fantasy.ui.base.BaseActivity
import com.ixmeza.fantasy.ui.transactionHistory.TransactionHistoryActivity
import dagger.hilt.android.AndroidEntryPoint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RadioGroup
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.util.HashMap
import java.util.regex.Pattern

/**
 * Activity for the withdraw form, bound through RadioFormBinding; it is its own click listener for
 * the bank, TDS-info and submit views.
 */
@AndroidEntryPoint(BaseActivity::class)
class WithdrawActivity : Hilt_WithdrawActivity<RadioFormBinding>(), View.OnClickListener {

    /**
     * Its updateState is collected by WithdrawTdsCollector and is set to LOADING before each
     * withdraw request, so the collector sees the loading state first.
     */
    val withdrawViewModel: ResponseStateViewModel by viewModels()
    /**
     * Supplies profileState, which initViews collects to refresh the saved user and the balance
     * and bank views.
     */
    val tdsViewModel: ContestViewModel by viewModels()
    /**
     * Passed as-is to TdsDetailsDialog; it can still be null if no TDS answer has arrived when
     * labelEight is tapped.
     */
    var tdsDetails: WithdrawTDSModel? = null

    /**
     * Raw text of firstInput with commas removed, kept current by AmountTextWatcher and read by
     * requestTds and the submit validation.
     */
    var amount: String = ""
    /**
     * Last amount sent for TDS, so requestTds skips an unchanged amount.
     */
    var lastEnteredText: String = ""
    /**
     * Elapsed-realtime time of the last submit tap that got past the one-second check; it starts
     * at 0.
     */
    var lastClickTime: Long = 0

    val backPressCallback = BackPressCallback(this, 7)

    /**
     * Registered at construction, as activity-result launchers must be registered before the
     * activity is started.
     */
    val bankDetailsLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // A successful return from the bank-details screen refetches the profile, so the
                // bank views are redrawn through the profileState collector.
                requestWithdrawSettings()
            }
        }

    init {
        DispatchHandler<Any?>(this, 1)
    }

    companion object {

        @JvmField
        val INITIAL_STATE = 0

        @JvmStatic
        fun openLink(activity: WithdrawActivity, url: String, tag: String) {
            // Any failure to start the view intent, such as no app handling the URI, is caught
            // instead of crashing.
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                // The tag text is shown as the fallback message only when a context exists and
                // Helpers.trimmedLength reports a non-zero length.
                if (activity.mContext != null
                    && Helpers.trimmedLength(tag) != 0
                ) {
                    DialogHelper.showMessage(activity.mContext, tag)
                }
            }
        }
    }

    override fun createBinding(): RadioFormBinding {
        return RadioFormBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge is enabled before the content is set, and the insets listener is applied to
        // the same root view.
        enableEdgeToEdge()
        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Group 1, item id 1, order 1; onOptionsItemSelected matches this id 1 to open the
        // transaction history.
        menu.add(1, 1, 1, StringRes.share)?.setIcon(DrawableRes.ic_transaction_history)
            ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        // Other items, such as the toolbar back icon, fall through to the superclass handling
        // below.
        if (id == 1) {
            mContext.startActivity(
                Intent(mContext, TransactionHistoryActivity::class.java)
                    .putExtra("EXTRA_TYPE", 4)
            )
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initViews() {
        val string: String = getString(StringRes.withdraw_cash)
        setupToolbar(DrawableRes.ic_back, string)

        // Starting state before any bank data is applied: the bank group is hidden and labelTwo is
        // shown. updateBankStatus leaves this as-is when the saved bank details are null.
        binding.groupOne.setVisibility(View.INVISIBLE)
        binding.labelTwo.setVisibility(View.VISIBLE)

        updateWinningBalance()

        val bankDetails: BankDetailsModel? = preferenceManager.user?.mediaBANK?.mediaCaptionDetails
        updateBankStatus(bankDetails)
        showTdsInfo()

        // Every edit of the amount field goes through AmountTextWatcher, which drives the
        // debounced TDS request.
        binding.firstInput.addTextChangedListener(AmountTextWatcher())

        binding.labelTwo.setOnClickListener(this)
        binding.secondIcon.setOnClickListener(this)
        binding.labelEight.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.optionGroup.setOnCheckedChangeListener(CheckedChangeListener())

        // JavaScript and DOM storage are enabled so that the notes HTML can run scripts.
        binding.webView.getSettings().setJavaScriptEnabled(true)
        binding.webView.getSettings().setDomStorageEnabled(true)
        // A transparent background lets the screen's own background show behind the notes.
        binding.webView.setBackgroundColor(
            ContextCompat.getColor(
                mContext,
                ColorRes.transparent
            )
        )

        val user2 = preferenceManager.user
        val withdrawTextMessageHTML =
            if (user2 != null) user2.withdrawTextMessageHTML else null

        val user3 = preferenceManager.user
        val isEmpty = (if (user3 != null) user3.withdrawTextMessageHTML else null).isNullOrEmpty()

        // A null or empty withdrawTextMessageHTML ends up as an empty page, because of the ?: ""
        // fallback below.
        val html = if (isEmpty) null else withdrawTextMessageHTML

        // No base URL is given, so the HTML is loaded with no origin of its own.
        binding.webView.loadDataWithBaseURL(
            null,
            html ?: "",
            "text/html",
            "UTF-8",
            null
        )
        binding.webView.setDownloadListener(WebDownloadListener(this))
        // Links in the notes that name another app (intent://, upi://, tel: ...) open that app.
        binding.webView.setWebViewClient(GatewayWebViewClient(this, 1))

        lifecycleScope.launch {
            tdsViewModel.profileState.collectLatest {
                // Only SUCCESS states act. The result is saved only when it is a UserModel, and
                // then both views reread preferenceManager, so they show the freshly saved user.
                if (it?.status == ResourceStatus.SUCCESS) {
                    (it.data?.result as? UserModel)?.let { user -> preferenceManager.saveUser(user) }
                    updateWinningBalance()
                    updateBankStatus(preferenceManager.user?.mediaBANK?.mediaCaptionDetails)
                }
            }
        }

        lifecycleScope.launch {
            withdrawViewModel.updateState.collect(WithdrawTdsCollector(this@WithdrawActivity, 1))
        }

        // The TDS calculated for the entered amount fills tdsDetails and the TDS line.
        lifecycleScope.launch { WithdrawLoadCoroutine() }

        // Sends the first profile refresh once the collectors above are attached.
        requestWithdrawSettings()
    }

    /**
     * Main-looper handler used only to debounce TDS requests; AmountTextWatcher clears all of its
     * pending callbacks on each edit.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    fun requestWithdrawSettings() {

        // Session key and user GUID identify the caller. Params names the profile fields to
        // return, and WithdrawText asks for the withdraw notes text.
        val params = HashMap<String, Any?>()
        params.put("SessionKey", preferenceManager.sessionKey)
        params.put("UserGUID", preferenceManager.userGuid)
        params.put(
            "Params",
            "ProfileCreationDate,Rating,UserTypeID,UserTypeName,FirstName,MiddleName,LastName,About,About1,About2,Email,Username,Gender,BirthDate,MyFavouriteTeams,Address,Address1,Postal,CountryCode,CountryName,CityName,StateName,PhoneNumber,Website,FacebookURL,TwitterURL,GoogleURL,InstagramURL,LinkedInURL,WhatsApp,ReferralCode,ProfilePic,WalletAmount,WinningAmount,WalletID,CashBonus,TotalCash,Postal,PanStatus,BankStatus,AadharStatus,PhoneStatus,EmailStatus,MediaPAN,MediaBANK,MediaAadhar,PlayingHistory,SessionKey,ContestAdminPercent,WinningAmount,ExtraCash,CountryName,CountryCode,DiscountPoint"
        )
        params.put(
            "WithdrawText",
            "Yes"
        )
        tdsViewModel.fetchProfile(params)
    }

    /**
     * Asks the server for the TDS on the entered amount; WithdrawTdsCollector shows the answer.
     * lastEnteredText holds the amount last asked about, so the same amount is not asked twice.
     */
    fun requestTds() {
        // Example: an amount of "", "0" or "abc" becomes zero or less and returns. Typing "150"
        // while lastEnteredText is "150" also returns. Typing "200" then proceeds and records
        // "200".
        if ((amount.toBigDecimalOrNull() ?: BigDecimal.ZERO) <= BigDecimal.ZERO || amount == lastEnteredText) {
            return
        }
        lastEnteredText = amount
        val params = HashMap<String, Any?>()
        params.put("SessionKey", preferenceManager.sessionKey)
        params.put("UserGUID", preferenceManager.userGuid)
        params.put("Amount", amount)
        // Marks saveState as loading before launching the fetch on the view model's own scope, so
        // the fetch outlives this call.
        withdrawViewModel.saveState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        withdrawViewModel.viewModelScope.launchFlowFetcher(withdrawViewModel, params)
    }

    fun showTdsInfo() {
        // Fills labelSeven with the fixed default-amount text, then asks ViewUtils to update
        // firstLayout.
        binding.labelSeven.setText(getString(StringRes.indian_default_amount))
        ViewUtils.updateLayout(binding.firstLayout)
    }

    override fun onClick(view: View?) {
        // Opens the bank-details editor for any status except "Pending", case-insensitive; a null
        // status also opens it.
        if (view == binding.labelTwo || view == binding.secondIcon) {
            if (!preferenceManager.user?.bankStatus.equals("Pending", true)) {
                val intent = Intent(mContext, BankDetailsActivity::class.java)
                intent.putExtra("EXTRA_IS_FROM", "Edit")
                bankDetailsLauncher.launch(intent)
            }
        } else if (view == binding.labelEight) {
            // Hides the keyboard before the dialog opens. When nothing has focus, a null token is
            // passed, and any failure is ignored.
            val imm =
                (mContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            try {
                imm.hideSoftInputFromWindow(
                    if (mContext.getWindow().getCurrentFocus() != null)
                        mContext.getWindow().getCurrentFocus()!!.getWindowToken()
                    else
                        null,
                    0
                )
            } catch (e: Exception) {
            }
            try {
                val bundle = Bundle()
                bundle.putSerializable("EXTRA_DATA", tdsDetails)
                // The dialog gets tdsDetails under EXTRA_DATA and cannot be cancelled, so it must
                // be closed from inside; failures to show it are ignored.
                val fragment = TdsDetailsDialog()
                fragment.setArguments(bundle)
                fragment.setCancelable(false)
                fragment.show(getSupportFragmentManager(), "")
            } catch (ignored: Exception) {
            }
        } else if (view == binding.titleText) {
            val imm =
                (mContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            try {
                imm.hideSoftInputFromWindow(
                    if (mContext.getWindow().getCurrentFocus() != null)
                        mContext.getWindow().getCurrentFocus()!!.getWindowToken()
                    else
                        null,
                    0
                )
            } catch (e: Exception) {
            }

            // Ignore repeated taps within one second
            val currentTimeMillis = SystemClock.elapsedRealtime()
            // Example: a tap processed at 5000 ms makes a tap at 5600 ms return here (600 < 1000).
            // A tap at 6100 ms goes on.
            if (currentTimeMillis - lastClickTime < 1 * 1000) {
                return
            }

            // Each failed check shows its message and leaves only this block. lastClickTime is
            // still updated below, so a failed attempt also starts the one-second window.
            run validation@{
                // Messages are shown only when the string resource has a non-zero trimmed length.
                if (BaseActivity.isEditTextEmpty(binding.firstInput)) {
                    val msg = getString(StringRes.error_enter_amount)
                    if (msg != null && Helpers.trimmedLength(msg) != 0) {
                        DialogHelper.showMessage(mContext, msg)
                    }
                    return@validation
                }

                var amountAmount: BigDecimal = amount.toBigDecimalOrNull() ?: BigDecimal.ZERO
                if (amountAmount.compareTo(BigDecimal.ZERO) <= 0) {
                    val msg = getString(StringRes.error_amount_should_non_zero)
                    if (msg != null && Helpers.trimmedLength(msg) != 0) {
                        DialogHelper.showMessage(mContext, msg)
                    }
                    return@validation
                }

                amountAmount = amount.toBigDecimalOrNull() ?: BigDecimal.ZERO

                // A missing or unparsable winning amount counts as zero, so any positive amount is
                // then rejected. Example: amount 1200 against "1000.50" fails here.
                val winningAmount =
                    preferenceManager.user?.winningAmount?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                if (amountAmount.compareTo(winningAmount) > 0) {
                    val msg = getString(
                        StringRes.error_withdraw_amount_can_not_greater_than_winning_amount
                    )
                    if (msg != null && Helpers.trimmedLength(msg) != 0) {
                        DialogHelper.showMessage(mContext, msg)
                    }
                    return@validation
                }

                // The UPI checks run only when secondRadio is selected: first an empty check, then
                // the format check.
                if (binding.secondRadio.isChecked()) {
                    if (BaseActivity.isEditTextEmpty(binding.secondInput)) {
                        val msg = getString(StringRes.error_upi_id)
                        if (msg != null && Helpers.trimmedLength(msg) != 0) {
                            DialogHelper.showMessage(mContext, msg)
                        }
                        return@validation
                    }
                }
                if (binding.secondRadio.isChecked()) {
                    // Trimmed text must match in full: 2 to 256 word characters, dots or hyphens,
                    // then '@', then 2 to 64 ASCII letters. Example: "ab.c@bank" passes, while
                    // "a@bank" fails with one character before '@'.
                    val regex = "[\\w.-]{2,256}@[a-zA-Z]{2,64}$"
                    val p = Pattern.compile(regex)
                    val m = p.matcher(
                        binding.secondInput.getText()?.trim().toString()
                    )
                    if (!m.matches()) {
                        val msg = getString(StringRes.error_invalid_upi_id)
                        if (msg != null && Helpers.trimmedLength(msg) != 0) {
                            DialogHelper.showMessage(mContext, msg)
                        }
                        return@validation
                    }
                }
                if (binding.firstRadio.isChecked()) {
                    val bankStatus = preferenceManager.user?.bankStatus
                    // For the bank option, a known status other than "Verified" blocks the
                    // withdrawal, while a null status passes this check.
                    if (bankStatus != null && !bankStatus.equals("Verified", ignoreCase = true)) {
                        val msg = getString(StringRes.error_bank_verified)
                        if (msg != null && Helpers.trimmedLength(msg) != 0) {
                            DialogHelper.showMessage(mContext, msg)
                        }
                        return@validation
                    }
                }

                val params = HashMap<String, Any?>()
                params.put("SessionKey", preferenceManager.sessionKey)
                params.put("UserGUID", preferenceManager.userGuid)
                // PaymentGateway is "Bank" for both options. The UPI choice is told apart only by
                // the extra UpiId entry.
                params.put(
                    "PaymentGateway",
                    "Bank"
                )
                if (binding.secondRadio.isChecked()) {
                    params.put(
                        "UpiId",
                        binding.secondInput.getText()?.trim().toString()
                    )
                }
                params.put("Amount", amount)
                val viewModel = withdrawViewModel
                // Set before launching, so the updateState collector shows loading before
                // withdrawCash runs.
                viewModel.updateState.value = ViewState(ResourceStatus.LOADING, null, null, null)
                viewModel.viewModelScope.launch {
                    viewModel.withdrawCash(params)
                }
            }
            // Reached on success and on every validation failure, but not when the one-second
            // check returned early.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    }

    fun updateWinningBalance() {
        try {
            val user = preferenceManager.user
            if (user != null) {
                // Shows winningAmount through ViewUtils.formatAmount. Nothing changes when there
                // is no saved user, and formatting errors are swallowed.
                binding.labelNine.setText(ViewUtils.formatAmount(mContext, user.winningAmount, false))
            }
        } catch (e: Exception) {
        }
    }

    fun updateBankStatus(bankDetailsModel: BankDetailsModel?) {
        // Null details leave the bank views in the state initViews set up.
        if (bankDetailsModel == null) return
        try {
            binding.labelFour.setText(bankDetailsModel.bankName)
            binding.labelOne.setText(bankDetailsModel.accountNumber)
            // Status matching ignores case. An unmatched or null status leaves the icon and labels
            // unchanged, but still takes the else branch below, which shows groupOne.
            if (preferenceManager.user?.bankStatus.equals("Verified", true)) {
                binding.firstIcon.setImageResource(DrawableRes.ic_kyc_verified)
                binding.labelSix.setText(preferenceManager.user?.bankStatus)
                binding.labelFive.setVisibility(View.GONE)
            } else if (preferenceManager.user?.bankStatus.equals("Rejected", true)) {
                binding.firstIcon.setImageResource(DrawableRes.ic_kyc_unverified)
                binding.labelSix.setText(preferenceManager.user?.bankStatus)
                // Only the "Rejected" status shows labelFive, filled with the rejection message.
                binding.labelFive.setText(preferenceManager.user?.banKycRejectionMessage)
                binding.labelFive.setVisibility(View.VISIBLE)
            } else if (preferenceManager.user?.bankStatus.equals("Pending", true)) {
                binding.firstIcon.setImageResource(DrawableRes.ic_kyc_inprogress)
                binding.labelSix.setText(getString(StringRes.in_progress))
                binding.labelFive.setVisibility(View.GONE)
            } else if (preferenceManager.user?.bankStatus.equals("Not Submitted", true)) {
                binding.firstIcon.setImageResource(DrawableRes.ic_kyc_pending)
                binding.labelSix.setText(preferenceManager.user?.bankStatus)
                binding.labelFive.setVisibility(View.GONE)
            }
            // Only "Not Submitted" shows labelTwo, the add-bank entry, and hides the bank details
            // group; every other status does the reverse.
            if (preferenceManager.user?.bankStatus.equals("Not Submitted", true)) {
                binding.labelTwo.setVisibility(View.VISIBLE)
                binding.groupOne.setVisibility(View.INVISIBLE)
            } else {
                binding.labelTwo.setVisibility(View.INVISIBLE)
                binding.groupOne.setVisibility(View.VISIBLE)
            }
        } catch (e: Exception) {
        }
    }

    inner class AmountTextWatcher : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(editable: Editable?) {
            // Keep the entered amount without grouping separators
            amount = editable?.toString()?.replace(",", "").orEmpty()
            // The server calculates the TDS once typing has paused for half a second.
            mainHandler.removeCallbacksAndMessages(null)
            // Each edit cancels the previous pending request. So typing "1", "12", "120" within
            // 500 ms each sends one TDS request, for "120", 500 ms after the last key.
            mainHandler.postDelayed({ requestTds() }, 500)
        }
    }

    inner class CheckedChangeListener : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
            // groupTwo is shown only while secondRadio is checked. The layout is then updated for
            // the visibility change.
            if (binding.firstRadio.isChecked()) {
                binding.groupTwo.setVisibility(View.GONE)
            } else if (binding.secondRadio.isChecked()) {
                binding.groupTwo.setVisibility(View.VISIBLE)
            }
            ViewUtils.updateLayout(binding.firstLayout)
        }
    }
}
