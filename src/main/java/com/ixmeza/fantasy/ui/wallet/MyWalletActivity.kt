/*
 * Runs the wallet screen: it shows balances from the stored user model, takes a deposit amount
 * with an optional promo code and GST number, and only lets the user add cash once the device
 * location has resolved to a state name. Requests are built here as parameter maps and sent
 * through three view models, and the answers are handled by collectors that initViews launches
 * with this activity. Location goes from the permission and GPS checks through LocationHelper to
 * onLocationChanged, which geocodes the admin area into stateName2 and asks the server to check
 * it. Add cash is held back while stateName2 is empty. The activity's mutable fields
 * (lastClickMillis, couponGuid, couponApplied, paymentPending, locationState) are the state that
 * the click handlers, the location callbacks and the collectors share.
 */
package com.ixmeza.fantasy.ui.wallet

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import listeners.BackPressCallback
import com.google.android.gms.maps.model.LatLng
import com.ixmeza.fantasy.App
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.models.UserModel
import com.ixmeza.fantasy.ui.accountVerification.EKYCActivity
import com.ixmeza.fantasy.ui.base.BaseActivity
import com.ixmeza.fantasy.ui.refer.ReferAndEarnActivity
import com.ixmeza.fantasy.ui.withdraw.WithdrawActivity
import com.ixmeza.fantasy.views.MyCustomConstraintLayout
import com.ixmeza.fantasy.views.MyCustomTextView
import app.binding2.AccountFormBinding as ActivityMyWalletBinding
import app.ui.handlers.ConfirmAction as LocationSettingsListener
import dialogs.DialogHelper
import kotlinx.coroutines.launch
import app.profile.KycPromptListener
import app.binding2.HeaderBinding as IncludeLayoutBinding
import app.location.LocationHelper
import app.network.ViewState as Resource
import app.network.ResourceStatus
import app.binding2.ProgressBinding
import app.util2.ImageLoader
import app.util.ViewUtils
import app.contest.ContestViewModel
import app.contest.MatchViewModel
import app.contest.ResponseStateViewModel
import app.wallet.BalanceFlowCollector
import app.wallet.HistoryFlowCollector
import app.wallet.PayoutFlowCollector
import app.wallet.PendingFlowCollector
import app.wallet.RechargeFlowCollector
import app.wallet.TransactionFlowCollector
import app.wallet.WalletResultHandler
import app.wallet.WithdrawFlowCollector
import java.io.IOException
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

/**
 * Builds its binding in createBinding and listens for clicks itself. onClick tells views apart by
 * identity, so every view wired to this listener in initViews needs its own branch there, or its
 * taps do nothing.
 */
class MyWalletActivity : Hilt_MyWalletActivity<ActivityMyWalletBinding>(), View.OnClickListener {

    /**
     * Elapsed-realtime stamp of the last accepted tap on the debounced controls. The coupon, GST
     * submit, add-cash, share-location and close handlers ignore a tap that comes within 1000 ms
     * of it. Example: a tap at 5,400 ms after a stamp at 5,000 ms is dropped, and a tap at 6,001
     * ms goes through.
     */
    var lastClickMillis = 0L
    /**
     * Holds the trimmed amount text. The watcher set in initViews rewrites it on every edit,
     * including edits made by setAmount, so it is the value that orders and coupon checks send.
     */
    @set:JvmName("storeAmount") // setAmount is the function below, which also fills the field
    var amount: String = ""
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * True while a promo code counts as applied. In that state the apply/remove button removes the
     * code instead of applying it, and resetCouponUi sets it back to false.
     */
    var couponApplied = false
    /**
     * Offer code taken from EXTRA_OFFER_CODE. It is only copied into the coupon field when
     * non-empty and is not applied until the user taps apply.
     */
    var offerCode: String? = ""
    /**
     * Coupon id sent as CouponGUID with the deposit order, but only when it is non-null and
     * non-empty. Removing a code in onClick sets it back to null.
     */
    var couponGuid: String? = null
    var pendingValue: String? = null
    /**
     * Set only when add-cash has to save a changed GST number first. The GST save reloads the
     * profile, and the profile collector (WalletStateCollector step 5) clears it and continues
     * with the order. A failed save or reload clears it too.
     */
    var paymentPending: Boolean = false
    /**
     * Helper for the current location request. A new one is made on each permitted check, and
     * onLocationChanged clears it after every callback.
     */
    var locationHelper2: LocationHelper? = null
    /**
     * Last position reported to onLocationChanged, stored before it is geocoded.
     */
    var lastLatLng: LatLng? = null
    /**
     * Location screen mode. It is 0 at start, 1 after the permission is denied and 2 while GPS is
     * off. A value of 3 makes showLocationError show the restricted-state layout and makes Share
     * Location and Close finish the screen.
     */
    var locationState: Int = 0
    /**
     * Admin-area name from the last geocode. It is sent as StateName in the state check and as
     * state in the order. While it is null or empty, add cash runs the location check instead of
     * placing an order.
     */
    var stateName2: String? = ""

    @get:JvmName("walletViewModelOf") // getWalletViewModel is the function below
    val walletViewModel: ResponseStateViewModel by viewModels()
    /**
     * Used here for the state check and for applying promo codes.
     */
    val stateViewModel: MatchViewModel by viewModels()
    /**
     * Used here for withdraw info and for saving the GST number.
     */
    val withdrawViewModel: ContestViewModel by viewModels()

    val backPressCallback = BackPressCallback(this, 26)

    /**
     * EXTRA_STATUS 200 from the e-KYC screen refetches profile data, so PAN status and the
     * withdraw label can change.
     */
    val ekycResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), WalletResultHandler(this, 0))

    /**
     * EXTRA_PAYMENT_STATUS 200 with a transaction id from a payment screen reports the payment to
     * the server (submitTransaction); anything else shows a failure toast.
     */
    val paymentResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), WalletResultHandler(this, 1))

    /**
     * Reports a successful gateway transaction. WalletID is omitted when null, and a 200 reply
     * reloads the profile through WalletStateCollector step 0.
     */
    fun submitTransaction(
        transactionId: String,
        walletId: String?
    ) {
        val params2 = HashMap<String, Any?>()
        params2.put("SessionKey", sessionManager.getSessionKey())
        params2.put("TransactionID", transactionId)
        if (walletId != null) {
            params2.put("WalletID", walletId)
        }
        params2.put("PaymentGateway", "Allinpay")
        params2.put("PaymentGatewayStatus", "Success")
        val viewModel = getWalletViewModel()
        // LOADING is posted before the launch, so observers of fetchState see it before the reply.
        // The call runs in viewModelScope, so its life is tied to the view model rather than to
        // this activity.
        viewModel.fetchState.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModel.viewModelScope.launch {
            viewModel.updatePayment(params2)
        }
    }

    /**
     * Places a deposit order. IsHaveGST is omitted rather than sent as "No" when unchecked, and
     * CouponGUID is sent only when non-empty. Amount is the raw trimmed field text. The answer, an
     * error or the payment screen to open, goes through WalletStateCollector step 1.
     */
    fun startCashfreePayment() {
        val params2 = HashMap<String, Any?>()
        params2.put("SessionKey", sessionManager.getSessionKey())
        // Sends the amount field as typed after trimming, for example "250" or "250.5".
        // validateAmount only made sure it parses to a number above zero.
        params2.put("Amount", amount)
        val model: UserModel? = sessionManager.getUserModel()
        params2.put("PhoneNumber", model?.phoneNumber)
        params2.put("PaymentGateway", "Cashfree")
        params2.put("RequestSource", "Mobile")
        // IsGSTPayment is always Yes, while IsHaveGST follows the checkbox.
        params2.put("IsGSTPayment", "Yes")
        params2.put("IPAddress", App.ipAddress)
        params2.put("UserTypeID", 2)
        if (binding.chkUseGST.isChecked) {
            params2.put("IsHaveGST", "Yes")
        }
        val guid = couponGuid
        if (guid != null && guid.length != 0) {
            params2.put("CouponGUID", couponGuid)
        }
        // On the add-cash path stateName2 has already been checked as non-empty before this call.
        // On the paymentPending path the order is placed after the GST save and profile reload.
        params2.put("state", stateName2)
        val viewModel = getWalletViewModel()
        // Setting loadState to LOADING first lets the step 1 collector show progress until the
        // order answer replaces it.
        viewModel.loadState.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModel.viewModelScope.launch {
            viewModel.createOrder(params2)
        }
    }

    /**
     * Asks the withdraw view model for the profile fields named in Params, plus the withdraw text.
     * Unlike the other requests in this class, it posts no loading state and calls the view model
     * directly instead of in a launched coroutine.
     */
    fun loadWithdrawInfo() {
        val params2 = HashMap<String, Any?>()
        params2.put("SessionKey", sessionManager.getSessionKey())
        params2.put("UserGUID", sessionManager.getUserGuid())
        params2.put(
            "Params", ("ProfileCreationDate,Rating,UserTypeID,UserTypeName,FirstName,MiddleName,LastName,About,About1,About2,Email,Username,Gender," +
                    "BirthDate,MyFavouriteTeams,Address,Address1,Postal,CountryCode,CountryName,CityName,StateName,PhoneNumber," +
                    "Website,FacebookURL,TwitterURL,GoogleURL,InstagramURL,LinkedInURL,WhatsApp,ReferralCode,ProfilePic," +
                    "WalletAmount,WinningAmount,WalletID,CashBonus,TotalCash,Postal,PanStatus,BankStatus,AadharStatus," +
                    "PhoneStatus,EmailStatus,MediaPAN,MediaBANK,MediaAadhar,PlayingHistory," +
                    "SessionKey,ContestAdminPercent,WinningAmount,ExtraCash,CountryName,CountryCode,DiscountPoint")
        )
        params2.put("WithdrawText", "Yes")
        withdrawViewModel.getWithdrawInfo(params2)
    }

    /**
     * Saves the trimmed GST number. A 200 reply reloads the profile (WalletStateCollector step 6),
     * and that reload places the order when paymentPending is set.
     */
    fun submitGstNumber() {
        val params2 = HashMap<String, Any?>()
        params2.put("SessionKey", sessionManager.getSessionKey())
        // The number is trimmed here, but validateGst matches the untrimmed text against an
        // anchored pattern. A number with spaces around it therefore fails validation before it
        // reaches this point.
        params2.put(
            "GSTnumber",
            binding.edtGSTNo.text?.trim().toString()
        )
        val viewModel = withdrawViewModel
        // LOADING is set before the launch so the GST collector can show progress while the save
        // runs.
        viewModel.gstNumberState.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModel.viewModelScope.launch {
            viewModel.updateGstNumber(params2)
        }
    }

    /**
     * Code 211 shows the message alone, and only when it is not blank. Any other code, such as the
     * 212 sent from the withdraw branch, shows a Verify/Cancel dialog whose listener receives the
     * code. Exceptions from showing either dialog are swallowed.
     */
    fun showVerifyDialog(code: Int, message: String?) {
        val ctx = mContext
        if (code == 211) {
            try {
                if (message != null && message.trim().isNotEmpty()) {
                    DialogHelper.showMessage(ctx, message)
                }
            } catch (_: Exception) {
            }
        } else {
            try {
                DialogHelper.showConfirmDialog(
                    ctx, message, getString(R.string.verify), getString(R.string.cancel),
                    KycPromptListener(code, this, 2)
                )
            } catch (_: Exception) {
            }
        }
    }

    /**
     * With permission, a new LocationHelper is created and results arrive in onLocationChanged.
     * If GPS is off, state 2 and its error are shown as well. Without permission, the request
     * result arrives in onRequestPermissionsResult.
     */
    fun checkLocationPermission2() {
        if (ContextCompat.checkSelfPermission(
                mContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            locationHelper2 = LocationHelper(this, this)
            // The helper is created before GPS is checked, so it exists even when GPS is off. In
            // that case only the error views are added.
            if (!isLocationEnabled(mContext)) {
                locationState = 2
                showLocationError(
                    getString(R.string.enable_gps),
                    getString(R.string.before_adding_cash_we_want_to_ensure_you_are_not_playing_from_a_restricted_state),
                    getString(R.string.allow_location_to_proceed),
                    R.drawable.error_location_permission
                )
            }
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                LOCATION_PERMISSION_REQUEST_CODE
            )
        }
    }

    /**
     * Returns the same instance as walletViewModel. submitTransaction and the order method reach
     * the view model through it.
     */
    fun getWalletViewModel(): ResponseStateViewModel {
        return walletViewModel
    }

    /**
     * Undoes the visible part of showLocationError: it hides both error layouts, shows the buttons
     * and the secure group again, and puts back the add-cash label that showLocationError
     * replaced. layErrorStateRestricted and locationState are left as they are.
     */
    fun resetLocationViews() {
        ViewUtils.hide(binding.layLocationError)
        ViewUtils.hide(binding.layLocationErrorPermission)
        ViewUtils.show(binding.layButtons)
        ViewUtils.show(binding.groupSecure)
        binding.btnAddCash.text = getString(R.string.add_cash)
    }

    /**
     * Sets the field text and moves the cursor to its end. The watcher then copies the new text
     * into amount, so the quick-add buttons change both. Example: tapping txt200 leaves "200" in
     * the field with the cursor at 3.
     */
    fun setAmount(value: String) {
        binding.edtAmount.setText(value)
        val text = binding.edtAmount.text
        if (text != null) {
            binding.edtAmount.setSelection(text.length)
        }
    }

    /**
     * Checks in order that the trimmed text is non-empty, that it parses to a number above zero,
     * and then the GST rules. Each failure shows one message and returns false.
     */
    fun validateAmount(): Boolean {
        val amountStr = binding.edtAmount.text.toString().trim()
        val ctx = mContext
        if (TextUtils.isEmpty(amountStr)) {
            val msg = getString(R.string.error_enter_amount)
            if (msg.trim().isNotEmpty()) {
                DialogHelper.showMessage(ctx, msg)
            }
            return false
        }

        // Unparsable text counts as 0.0. So "abc", "0" and "-5" all get the non-zero message, and
        // "0.01" passes.
        if ((amountStr.toDoubleOrNull() ?: 0.0) <= 0.0) {
            val msg = getString(R.string.error_amount_should_non_zero)
            if (msg.trim().isNotEmpty()) {
                DialogHelper.showMessage(ctx, msg)
            }
            return false
        }

        return validateGst()
    }

    /**
     * With the checkbox unchecked, this always returns true. With it checked, a blank field and a
     * number that does not match the pattern each show their own message.
     */
    fun validateGst(): Boolean {
        val ctx = mContext
        if (binding.chkUseGST.isChecked && BaseActivity.isEditTextBlank(
                binding.edtGSTNo
            )
        ) {
            val msg = getString(R.string.error_gst_number)
            if (msg.trim().isNotEmpty()) {
                DialogHelper.showMessage(ctx, msg)
            }
            return false
        }
        if (binding.chkUseGST.isChecked) {
            val gstNumber = binding.edtGSTNo.text.toString()

            // GSTIN format: state code, PAN, entity number, 'Z', check character
            val regex =
                Pattern.compile("^(0[1-9]|[1-2][0-9]|3[0-7])[A-Z]{5}[0-9]{4}[A-Z]{1}[1-9A-Z]{1}[Z]{1}[0-9A-Z]{1}$")
            // Example: 27ABCDE1234F1Z5 matches (state 27, ABCDE1234F, entity 1, Z, check 5).
            // 38ABCDE1234F1Z5 fails on the state code, an entity character of 0 fails, and
            // lowercase letters fail because the pattern only accepts A to Z.
            val matcher = regex.matcher(gstNumber)

            if (!matcher.matches()) {
                val msg = getString(R.string.error_gst_no_invalid)
                if (msg.trim().isNotEmpty()) {
                    DialogHelper.showMessage(ctx, msg)
                }
                return false
            }
        }
        return true
    }

    /**
     * Puts the coupon area back in its input state: the field is editable, visible and empty, the
     * button shows the apply label, and both messages are hidden. It does not touch couponGuid, so
     * the caller has to clear that.
     */
    fun resetCouponUi() {
        couponApplied = false
        binding.edtCouponCode.text?.clear()
        binding.txtApplyRemove.text = getString(R.string.apply_code)
        ViewUtils.setEditable(binding.edtCouponCode, true)
        ViewUtils.hide(binding.txtCodeMsg)
        ViewUtils.show(binding.edtCouponCode)
        ViewUtils.hide(binding.txtAppliedCodeStatus)
    }

    /**
     * Reads the stored user model and returns without changes when there is none or when the first
     * block throws. The withdraw button says Withdraw only when PAN is verified; otherwise it says
     * Verify.
     */
    fun updateWalletDetails() {
        val model: UserModel
        val balanceView: TextView
        try {
            model = sessionManager.getUserModel() ?: return
            if (isPanVerified()) {
                binding.btnWithdraw.text = getString(R.string.withdraw)
            } else {
                binding.btnWithdraw.text = getString(R.string.verify)
            }
            balanceView = binding.txtBalanceValue
        } catch (ex: Exception) {
            return
        }

        val ctx = mContext

        try {
            // Every balance field is formatted with ViewUtils.formatAmount. Total cash goes to the
            // headline balance and the other five go to the breakdown rows.
            balanceView.text = ViewUtils.formatAmount(ctx, model.totalCash, false)
            binding.txtDepositValue.text = ViewUtils.formatAmount(ctx, model.walletAmount, false)
            binding.txtWinnValue.text = ViewUtils.formatAmount(ctx, model.winningAmount, false)
            binding.txtDepositPointValue.text = ViewUtils.formatAmount(ctx, model.discountPoint, false)
            binding.txtExtraCashValue.text = ViewUtils.formatAmount(ctx, model.extraCash, false)
            binding.txtBonusCashhValue.text = ViewUtils.formatAmount(ctx, model.cashBonus, false)

            val gstNumber = model.gSTnumber
            // Only a non-empty saved GST number fills the field, moves the cursor to its end and
            // checks the box. An empty or missing number leaves the box as it was.
            if (gstNumber != null && gstNumber.length != 0) {
                binding.edtGSTNo.setText(model.gSTnumber)
                binding.edtGSTNo.setSelection(binding.edtGSTNo.text?.length ?: 0)
                // The section is shown here directly because initViews calls this method before it
                // sets the checkbox listener that would otherwise show it.
                ViewUtils.show(binding.layGSTNumber)

                binding.chkUseGST.isChecked = true
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Writes the texts into both the permission/GPS views and the restricted-state views, then
     * uses locationState to choose which layout is visible. The title only reaches the restricted
     * screen. The button text replaces the add-cash label until resetLocationViews restores it.
     * The secure group is hidden in both cases.
     */
    fun showLocationError(title: String, message: String, button: String, imageId: Int) {
        // Permission / GPS screen
        binding.txtLocationError.text = message
        binding.imgErrorType.setImageResource(imageId)
        binding.btnAddCash.text = button

        // Restricted state screen
        binding.txtTitleRestricted.text = title
        binding.txtMessageRestricted.text = message
        binding.imgErrorTypeRestricted.setImageResource(imageId)

        if (locationState == 3) {
            ViewUtils.show(binding.layLocationError)
            ViewUtils.show(binding.layErrorStateRestricted)
            ViewUtils.hide(binding.layLocationErrorPermission)
        } else {
            ViewUtils.show(binding.layLocationErrorPermission)
            ViewUtils.hide(binding.layLocationError)
        }
        ViewUtils.hide(binding.groupSecure)
    }

    /**
     * Resolves the state (admin area) for the location and sends it to the server. A 200 answer
     * then clears the location error views, and any other shows the restricted state
     * (WalletStateCollector step 4).
     */
    override fun onLocationChanged(location: Location?) {
        // A null location skips the lookup and the server check and only clears the helper.
        if (location != null) {
            val latLng = LatLng(location.latitude, location.longitude)
            lastLatLng = latLng
            val ctx = mContext
            // Geocoder lookups block and run on the thread that delivers this callback. An
            // IOException or an empty result leaves the value null.
            val geocoder = Geocoder(ctx, Locale.getDefault())
            var adminArea: String?
            try {
                val addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
                adminArea = if (addresses != null && addresses.size > 0) {
                    addresses[0].adminArea
                } else {
                    null
                }
            } catch (e: IOException) {
                e.printStackTrace()
                adminArea = null
            }
            // stateName2 takes the result even when it is null, so after a failed lookup the
            // add-cash button stays on the location path.
            stateName2 = adminArea
            val savedLatLng = lastLatLng
            var countryName: String? = null
            if (savedLatLng != null) {
                val countryGeocoder = Geocoder(ctx, Locale.getDefault())
                try {
                    val addresses =
                        countryGeocoder.getFromLocation(savedLatLng.latitude, savedLatLng.longitude, 1)
                    countryName = if (addresses != null && addresses.size > 0) {
                        addresses[0].countryName
                    } else {
                        null
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    countryName = null
                }
            }
            // The state check is sent whatever stateName2 holds, null included. Its answer goes to
            // the collector for step 4.
            val params2 = HashMap<String, Any?>()
            params2.put("SessionKey", sessionManager.getSessionKey())
            params2.put("StateName", stateName2)
            stateViewModel.checkState(params2)
        }
        // Cleared after every callback, so the next check creates a new helper.
        locationHelper2 = null
    }

    /**
     * Sets up the screen in order: toolbar, amount watcher, intent extras, wallet values, click
     * wiring, arrow state, GST toggle and finally one collector coroutine per response stream.
     */
    override fun initViews() {
        setupToolbar(R.drawable.ic_back, getString(R.string.my_wallet))
        // Registered before the intent amount is written, so the setText below also updates amount
        // through this watcher.
        binding.edtAmount.doAfterTextChanged { text ->
            amount = text.toString().trim()
        }
        // EXTRA_AMOUNT is parsed and truncated to a whole number: "150.75" becomes "150", and text
        // that does not parse becomes an empty string. A missing or empty extra leaves the field
        // alone.
        if (intent.hasExtra("EXTRA_AMOUNT")) {
            try {
                val amountExtra = intent.getStringExtra("EXTRA_AMOUNT")
                if (amountExtra != null && amountExtra.length != 0) {
                    val amountNumber = amountExtra.toDoubleOrNull()
                    this.amount = (amountNumber?.toInt() ?: "").toString()
                    binding.edtAmount.setText(this.amount)
                }
            } catch (_: Exception) {
            }
        }
        // The offer code is stored even when it is null or empty, but only a non-empty code is
        // shown in the coupon field.
        if (intent.hasExtra("EXTRA_OFFER_CODE")) {
            val offerExtra = intent.getStringExtra("EXTRA_OFFER_CODE")
            offerCode = offerExtra
            if (offerExtra != null && offerExtra.length != 0) {
                binding.edtCouponCode.setText(offerCode)
            }
        }
        // Runs before the checkbox listener below exists. See updateWalletDetails for why the GST
        // section is shown there directly.
        updateWalletDetails()
        binding.layTop.setOnClickListener(this)
        binding.btnBalance.setOnClickListener(this)
        binding.txt100.setOnClickListener(this)
        binding.txt200.setOnClickListener(this)
        binding.txt300.setOnClickListener(this)
        binding.txt400.setOnClickListener(this)
        binding.imgClearAmount.setOnClickListener(this)
        binding.txtApplyRemove.setOnClickListener(this)
        binding.btnSubmitGSTNo.setOnClickListener(this)
        binding.btnAddCash.setOnClickListener(this)
        binding.btnAddCash1.setOnClickListener(this)
        binding.btnWithdraw.setOnClickListener(this)
        binding.btnEarnPoint.setOnClickListener(this)
        binding.btnEarnCash.setOnClickListener(this)
        binding.imgShare.setOnClickListener(this)
        binding.imgArrowUp.setOnClickListener(this)
        binding.btnShareLocation.setOnClickListener(this)
        binding.imgClose.setOnClickListener(this)

        // The arrows and backgrounds are matched to the panels' visibility as inflated from the
        // layout. These are the same view pairs that onClick toggles later.
        if (binding.layBottom.visibility == View.VISIBLE) {
            binding.imgArrow.setImageResource(R.drawable.ic_arrow_up)
        } else {
            binding.imgArrow.setImageResource(R.drawable.ic_arrow_down)
        }
        if (binding.layBalanceBottom.visibility == View.VISIBLE) {
            binding.imgArrow1.setImageResource(R.drawable.ic_arrow_up)
            binding.btnBalance.setBackgroundResource(R.drawable.bg_gradient_blue_top_corners)
            binding.mLayoutTopBalance.setBackgroundColor(
                ContextCompat.getColor(mContext, R.color.colorBlack70)
            )
        } else {
            binding.imgArrow1.setImageResource(R.drawable.ic_arrow_down)
            binding.btnBalance.setBackgroundResource(R.drawable.bg_gradient_blue)
            binding.mLayoutTopBalance.setBackgroundColor(
                ContextCompat.getColor(mContext, R.color.transparent)
            )
        }

        // Only shows or hides the GST section. Unchecking does not clear the typed number, and
        // validateGst ignores the field while the box is unchecked.
        binding.chkUseGST.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                ViewUtils.show(binding.layGSTNumber)
            } else {
                ViewUtils.hide(binding.layGSTNumber)
            }
        }
        // Each request's answers go to WalletStateCollector, by step: 0 payment confirmation,
        // 1 add cash, 2 promo code, 3 deposit GST, 4 state check, 5 profile, 6 GST number.
        lifecycleScope.launch { TransactionFlowCollector(this@MyWalletActivity).collectTransactions() }
        // Each collector runs in its own coroutine in lifecycleScope, so they all stop when the
        // activity is destroyed.
        lifecycleScope.launch { BalanceFlowCollector(this@MyWalletActivity).collectBalance() }
        lifecycleScope.launch { WithdrawFlowCollector(this@MyWalletActivity).collectWithdrawDetails() }
        lifecycleScope.launch { HistoryFlowCollector(this@MyWalletActivity).collectHistory() }
        lifecycleScope.launch { PendingFlowCollector(this@MyWalletActivity).collectPending() }
        lifecycleScope.launch { RechargeFlowCollector(this@MyWalletActivity).collectRecharge() }
        lifecycleScope.launch { PayoutFlowCollector(this@MyWalletActivity).collectPayout() }
    }

    /**
     * Branches on view identity. Any view not listed here is ignored.
     */
    override fun onClick(v: View?) {
        // Toggles the lower panel and flips its arrow to match.
        if (v === binding.layTop) {
            if (binding.layBottom.visibility == View.VISIBLE) {
                binding.layBottom.visibility = View.GONE
                binding.imgArrow.setImageResource(R.drawable.ic_arrow_down)
            } else {
                binding.layBottom.visibility = View.VISIBLE
                binding.imgArrow.setImageResource(R.drawable.ic_arrow_up)
            }
        } else if (v === binding.btnBalance || v === binding.btnAddCash1 || v === binding.btnEarnPoint || v === binding.btnEarnCash || v === binding.imgArrowUp) {
            // Five views share this balance-panel toggle. Open uses the top-rounded background and
            // a dark overlay on mLayoutTopBalance. Closed uses the plain background and
            // transparency, the same pairs initViews sets at start.
            if (binding.layBalanceBottom.visibility == View.VISIBLE) {
                binding.layBalanceBottom.visibility = View.GONE
                binding.imgArrow1.setImageResource(R.drawable.ic_arrow_down)
                binding.btnBalance.setBackgroundResource(R.drawable.bg_gradient_blue)
                binding.mLayoutTopBalance.setBackgroundColor(
                    ContextCompat.getColor(mContext, R.color.transparent)
                )
            } else {
                binding.layBalanceBottom.visibility = View.VISIBLE
                binding.imgArrow1.setImageResource(R.drawable.ic_arrow_up)
                binding.btnBalance.setBackgroundResource(R.drawable.bg_gradient_blue_top_corners)
                binding.mLayoutTopBalance.setBackgroundColor(
                    ContextCompat.getColor(mContext, R.color.colorBlack70)
                )
            }
        } else if (v === binding.imgShare) {
            val ctx = mContext
            ctx.startActivity(Intent(ctx, ReferAndEarnActivity::class.java))
        } else if (v === binding.btnWithdraw) {
            // Checks run in a fixed order: PAN verified, then Aadhaar incomplete, Aadhaar pending
            // and PAN incomplete. If none of these applies, the PAN-pending message is shown.
            val ctx = mContext
            if (isPanVerified()) {
                val model: UserModel? = sessionManager.getUserModel()
                val winningAmount = model?.winningAmount
                // A missing user model or winning amount counts as 0.0, which shows the
                // insufficient-winnings message. Example: winnings of 0 show the message, and 50
                // opens WithdrawActivity.
                val withdrawAmount = if (winningAmount != null) winningAmount.toDouble() else 0.0
                if (withdrawAmount > 0.0) {
                    ctx.startActivity(Intent(ctx, WithdrawActivity::class.java))
                } else {
                    val msg = getString(R.string.sorry_insufficient_winning_amount)
                    if (msg.trim().isNotEmpty()) {
                        DialogHelper.showMessage(ctx, msg)
                    }
                }
            } else if (isAadharIncomplete()) {
                // 212 is not 211, so showVerifyDialog shows the Verify/Cancel dialog with this
                // code.
                showVerifyDialog(
                    212,
                    getString(R.string.error_kyc_not_verified_for_withdraw)
                )
            } else if (isAadharPending()) {
                val msg = getString(R.string.error_kyc_verification_pending)
                if (msg.trim().isNotEmpty()) {
                    DialogHelper.showMessage(ctx, msg)
                }
            } else if (isPanIncomplete()) {
                try {
                    // The built URL already ends with the SessionKey query name, and the session
                    // key is added to that string as is. The e-KYC screen is opened through
                    // ekycResultLauncher, so a 200 result there reloads the profile.
                    val url = Uri.Builder()
                    url.scheme("https")
                    url.encodedAuthority("api.paymenthost.example")
                    url.appendEncodedPath("web/panverification?SessionKey=")
                    var urlString = url.build().toString()
                    urlString += sessionManager.getSessionKey()
                    val title = getString(R.string.e_kyc)
                    val intent = Intent(this, EKYCActivity::class.java)
                    intent.putExtra("EXTRA_URI", urlString)
                    intent.putExtra(Intent.EXTRA_TITLE, title)
                    ekycResultLauncher.launch(intent)
                } catch (_: Exception) {
                }
            } else {
                val msg = getString(R.string.error_pan_verification_pending)
                if (msg.trim().isNotEmpty()) {
                    DialogHelper.showMessage(ctx, msg)
                }
            }
        } else if (v === binding.txt100) {
            // The quick-add buttons replace the amount, so tapping 100 and then 200 leaves 200.
            setAmount("100")
        } else if (v === binding.txt200) {
            setAmount("200")
        } else if (v === binding.txt300) {
            setAmount("300")
        } else if (v === binding.txt400) {
            setAmount("400")
        } else if (v === binding.imgClearAmount) {
            // Clears the stored amount and the field. The watcher then writes the same empty value
            // back.
            amount = ""
            setAmount(amount)
        } else if (v === binding.txtApplyRemove) {
            val ctx = mContext
            // The keyboard is hidden before the debounce check, so even an ignored tap closes it.
            ImageLoader.hideKeyboard(ctx)

            if (SystemClock.elapsedRealtime() - lastClickMillis < 1000) {
                return
            }

            // The validation failures below return before lastClickMillis is stamped, so they do
            // not start the 1000 ms window.
            val amountStr = binding.edtAmount.text.toString().trim()
            if (TextUtils.isEmpty(amountStr)) {
                val msg = getString(R.string.error_enter_amount)
                if (msg.trim().isNotEmpty()) {
                    DialogHelper.showMessage(ctx, msg)
                }
                return
            }

            if ((amountStr.toDoubleOrNull() ?: 0.0) <= 0.0) {
                val msg = getString(R.string.error_amount_should_non_zero)
                if (msg.trim().isNotEmpty()) {
                    DialogHelper.showMessage(ctx, msg)
                }
                return
            }

            // The blank check runs before the apply/remove split, so removing a code also needs a
            // non-blank field, along with a valid amount.
            if (BaseActivity.isEditTextBlank(binding.edtCouponCode)) {
                ImageLoader.showToast(
                    ctx,
                    getString(R.string.error_valid_promo_code)
                )
                return
            }
            if (ImageLoader.isNetworkAvailable(ctx)) {
                // Removing is local only. No request is sent, and the order stops carrying
                // CouponGUID because couponGuid becomes null.
                if (couponApplied) {
                    couponApplied = false
                    couponGuid = null
                    resetCouponUi()
                } else {
                    val params2 = HashMap<String, Any?>()
                    params2.put("SessionKey", sessionManager.getSessionKey())
                    // Sends the amount kept by the watcher, which is the same value the order will
                    // use.
                    params2.put("Amount", this.amount)
                    params2.put(
                        "CouponCode",
                        binding.edtCouponCode.text?.trim().toString()
                    )
                    val viewModel = stateViewModel
                    // LOADING is posted before the launch so the promo collector (step 2) can show
                    // progress.
                    viewModel.promoCodeState.value = Resource(ResourceStatus.LOADING, null, null, null)
                    viewModel.viewModelScope.launch {
                        viewModel.applyCoupon(params2)
                    }
                }
            } else {
                ImageLoader.showToast(ctx, getString(R.string.error_no_internet))
            }

            // Stamped after a request, a removal or the offline toast alike.
            lastClickMillis = SystemClock.elapsedRealtime()
        } else if (v === binding.btnSubmitGSTNo) {
            val ctx = mContext
            val inputMethodManager =
                ctx.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager

            // Any failure while hiding the keyboard is ignored, and the tap goes on to the
            // debounce check.
            try {
                inputMethodManager.hideSoftInputFromWindow(
                    ctx.window.currentFocus?.windowToken,
                    0
                )
            } catch (_: Exception) {
            }

            // Prevent multiple clicks
            if (SystemClock.elapsedRealtime() - lastClickMillis < 1000) {
                return
            }

            // paymentPending is not set here, so success only reloads the profile instead of placing
            // an order.
            if (validateGst()) {
                submitGstNumber()
            }
            // Stamped whether or not validation passed, so a rejected number also blocks a second
            // tap for one second.
            lastClickMillis = SystemClock.elapsedRealtime()
        } else if (v === binding.btnAddCash) {
            val ctx = mContext
            val inputMethodManager =
                ctx.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager

            try {
                inputMethodManager.hideSoftInputFromWindow(
                    ctx.window.currentFocus?.windowToken,
                    0
                )
            } catch (_: Exception) {
            }
            // Everything from the debounce onward is wrapped, so an exception ends the tap
            // silently and lastClickMillis is then not stamped.
            try {
                // Prevent multiple clicks
                if (SystemClock.elapsedRealtime() - lastClickMillis < 1000) {
                    return
                }

                // A resolved state name is needed first. Without one, the tap starts the location
                // check and no amount validation runs.
                if (!TextUtils.isEmpty(stateName2)) {
                    if (validateAmount()) {
                        // With GST checked, the saved number is compared with the trimmed field.
                        // If they differ (a null saved number always differs), the number is saved
                        // first and paymentPending makes the profile reload that follows the save
                        // place the order. If they match, the order is placed directly.
                        if (binding.chkUseGST.isChecked) {
                            val model: UserModel? = sessionManager.getUserModel()
                            val savedGstNumber = model?.gSTnumber
                            if (savedGstNumber != binding.edtGSTNo.text?.trim().toString()) {
                                paymentPending = true
                                submitGstNumber()
                            } else {
                                startCashfreePayment()
                            }
                        } else {
                            startCashfreePayment()
                        }
                    }
                } else {
                    checkLocationPermission2()
                }
                // Stamped on both the payment path and the location path.
                lastClickMillis = SystemClock.elapsedRealtime()
            } catch (_: Exception) {
            }
        } else if (v === binding.btnShareLocation) {
            // Debounced like the other location controls.
            if (SystemClock.elapsedRealtime() - lastClickMillis < 1000) {
                return
            }

            // In state 3 this button closes the screen. In any other state it retries the
            // permission and GPS check.
            if (locationState == 3) {
                finish()
            } else {
                checkLocationPermission2()
            }
            lastClickMillis = SystemClock.elapsedRealtime()
        } else if (v === binding.imgClose) {
            // Prevent multiple clicks
            if (SystemClock.elapsedRealtime() - lastClickMillis < 1000) {
                return
            }

            // Close only acts in state 3. In other states the tap just stamps the debounce time.
            if (locationState == 3) {
                finish()
            }
            lastClickMillis = SystemClock.elapsedRealtime()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before the content is set, and the base class's insets listener
        // is then attached to the root.
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
        // Only answers to this screen's location request are handled. Other request codes only
        // reach the super call.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            val helper = locationHelper2
            if (helper != null
                && requestCode == 175
                && grantResults.size > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                helper.startLocationUpdates()
            }
            // If permission is granted and GPS is on, the error views are cleared and the check
            // runs again, which now creates the helper. If permission is granted and GPS is off,
            // state 2 is shown. If permission is denied, state 1 is shown, along with a confirm
            // dialog that uses the settings and cancel labels.
            val ctx = mContext
            if (grantResults.size > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                // Check if GPS is enabled
                if (isLocationEnabled(ctx)) {
                    resetLocationViews()
                    // Running the check again after the grant creates a LocationHelper, so the
                    // state lookup starts without another tap.
                    checkLocationPermission2()
                } else {
                    locationState = 2
                    showLocationError(
                        getString(R.string.enable_gps),
                        getString(R.string.before_adding_cash_we_want_to_ensure_you_are_not_playing_from_a_restricted_state),
                        getString(R.string.allow_location_to_proceed),
                        R.drawable.error_location_permission
                    )
                }
            } else {
                locationState = 1
                showLocationError(
                    getString(R.string.location_permission),
                    getString(R.string.before_adding_cash_we_want_to_ensure_you_are_not_playing_from_a_restricted_state),
                    getString(R.string.allow_location_to_proceed),
                    R.drawable.error_location_permission
                )
                val msg = getString(R.string.permissions_location_required)
                val yes = getString(R.string.go_to_settings)
                val no = getString(R.string.cancel)
                DialogHelper.showConfirmDialog(
                    ctx, msg, yes, no,
                    LocationSettingsListener(this, 4)
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The check runs again on every resume while permission and GPS are both available, so
        // coming back from system settings picks up a change made there.
        if (ContextCompat.checkSelfPermission(
                mContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && isLocationEnabled(mContext)
        ) {
            checkLocationPermission2()
        } else if (locationState == 2) {
            showLocationError(
                getString(R.string.enable_gps),
                getString(R.string.before_adding_cash_we_want_to_ensure_you_are_not_playing_from_a_restricted_state),
                getString(R.string.allow_location_to_proceed),
                R.drawable.error_location_permission
            )
        } else {
            showLocationError(
                getString(R.string.location_permission),
                getString(R.string.before_adding_cash_we_want_to_ensure_you_are_not_playing_from_a_restricted_state),
                getString(R.string.allow_location_to_proceed),
                R.drawable.error_location_permission
            )
        }
    }

    /**
     * Inflates the layout without a parent and looks up each required child in turn. id always
     * holds the ID being looked up, so when a lookup returns null the run block ends and the
     * exception names that ID. Lookups whose result is thrown away only check that the view
     * exists. A view of the wrong class fails its cast with a ClassCastException instead of the
     * missing-view message.
     */
    override fun createBinding(): ActivityMyWalletBinding {
        val view = layoutInflater.inflate(R.layout.activity_my_wallet, null, false)
        var id = R.id.btnAddCash
        run {
            val btnAddCash = DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.btnAddCash1
            val btnAddCash1 = DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.btnBalance
            val btnBalance = DialogHelper.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.btnEarnBonus
            DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.btnEarnCash
            val btnEarnCash = DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.btnEarnPoint
            val btnEarnPoint = DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.btnShareLocation
            val btnShareLocation = DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.btnSubmitGSTNo
            val btnSubmitGSTNo = DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.btnWithdraw
            val btnWithdraw = DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.chkUseGST
            val chkUseGST = DialogHelper.findChildViewById(id, view) as AppCompatCheckBox? ?: return@run
            id = R.id.edtAmount
            val edtAmount = DialogHelper.findChildViewById(id, view) as AppCompatEditText? ?: return@run
            id = R.id.edtCouponCode
            val edtCouponCode = DialogHelper.findChildViewById(id, view) as AppCompatEditText? ?: return@run
            id = R.id.edtGSTNo
            val edtGSTNo = DialogHelper.findChildViewById(id, view) as AppCompatEditText? ?: return@run
            id = R.id.flowGroup
            DialogHelper.findChildViewById(id, view) as Flow? ?: return@run
            id = R.id.groupSecure
            val groupSecure = DialogHelper.findChildViewById(id, view) as Group? ?: return@run
            id = R.id.imgArrow
            val imgArrow = DialogHelper.findChildViewById(id, view) as AppCompatImageView? ?: return@run
            id = R.id.imgArrow1
            val imgArrow1 = DialogHelper.findChildViewById(id, view) as AppCompatImageView? ?: return@run
            id = R.id.imgArrowUp
            val imgArrowUp = DialogHelper.findChildViewById(id, view) as AppCompatImageView? ?: return@run
            id = R.id.imgClearAmount
            val imgClearAmount = DialogHelper.findChildViewById(id, view) as AppCompatImageView? ?: return@run
            id = R.id.imgClose
            val imgClose = DialogHelper.findChildViewById(id, view) as AppCompatImageView? ?: return@run
            id = R.id.imgDivider1
            DialogHelper.findChildViewById(id, view) as AppCompatImageView? ?: return@run
            id = R.id.imgDivider2
            DialogHelper.findChildViewById(id, view) as AppCompatImageView? ?: return@run
            id = R.id.imgDivider3
            DialogHelper.findChildViewById(id, view) as AppCompatImageView? ?: return@run
            id = R.id.imgDivider4
            DialogHelper.findChildViewById(id, view) as AppCompatImageView? ?: return@run
            id = R.id.imgErrorType
            val imgErrorType = DialogHelper.findChildViewById(id, view) as AppCompatImageView? ?: return@run
            id = R.id.imgErrorTypeRestricted
            val imgErrorTypeRestricted = DialogHelper.findChildViewById(id, view) as AppCompatImageView? ?: return@run
            id = R.id.imgIcon
            DialogHelper.findChildViewById(id, view) as AppCompatImageView? ?: return@run
            id = R.id.imgIconBonusCash
            DialogHelper.findChildViewById(id, view) as AppCompatImageView? ?: return@run
            id = R.id.imgIconDepositPoint
            DialogHelper.findChildViewById(id, view) as AppCompatImageView? ?: return@run
            id = R.id.imgIconExtraCash
            DialogHelper.findChildViewById(id, view) as AppCompatImageView? ?: return@run
            id = R.id.imgIconWinning
            DialogHelper.findChildViewById(id, view) as AppCompatImageView? ?: return@run
            id = R.id.imgShare
            val imgShare = DialogHelper.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.include
            val include = DialogHelper.findChildViewById(id, view) ?: return@run
            // The included header is bound, but the resulting binding is not kept.
            IncludeLayoutBinding.bind(include)
            id = R.id.layAmountGSTDetails
            val layAmountGSTDetails = DialogHelper.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.layAmountGSTDetailsParent
            DialogHelper.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.layBalanceBottom
            val layBalanceBottom = DialogHelper.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.layBonusCash
            DialogHelper.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.layBottom
            val layBottom = DialogHelper.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.layButtons
            val layButtons = DialogHelper.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.layCouponCode
            DialogHelper.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.layDeposit
            DialogHelper.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.layDepositPoint
            DialogHelper.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.layErrorStateRestricted
            val layErrorStateRestricted = DialogHelper.findChildViewById(id, view) as MyCustomConstraintLayout? ?: return@run
            id = R.id.layExtraCash
            DialogHelper.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.layGSTNumber
            val layGSTNumber = DialogHelper.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.layGSTProgress
            val layGSTProgress = DialogHelper.findChildViewById(id, view) as MyCustomConstraintLayout? ?: return@run
            id = R.id.layLocationError
            val layLocationError = DialogHelper.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.layLocationErrorDetails
            DialogHelper.findChildViewById(id, view) as MyCustomConstraintLayout? ?: return@run
            id = R.id.layLocationErrorPermission
            val layLocationErrorPermission = DialogHelper.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.layScrollQuickAdd
            DialogHelper.findChildViewById(id, view) as HorizontalScrollView? ?: return@run
            id = R.id.layTitle
            DialogHelper.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.layTop
            val layTop = DialogHelper.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.layWinning
            DialogHelper.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.lblBalance
            DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.lblCurrentBalance
            DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.lblDepositeAmmount
            DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.lblDiscountPoint
            DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.lblEncription
            DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.lblGovtTax
            val lblGovtTax = DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.lblQuickAdd
            DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.lblSecureTransaction
            DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.lblTotal
            DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.lyProgress
            val lyProgressView = DialogHelper.findChildViewById(id, view) ?: return@run
            // The progress include is bound and passed into the binding as lyProgress.
            val lyProgress = ProgressBinding.bind(lyProgressView)
            id = R.id.mLayoutAddCash
            DialogHelper.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.mLayoutGST
            DialogHelper.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.mLayoutQuickAdd
            DialogHelper.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.mLayoutTopBalance
            val mLayoutTopBalance = DialogHelper.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            // The root must be a ConstraintLayout, or this cast throws.
            val rootView = view as ConstraintLayout
            id = R.id.txt100
            val txt100 = DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txt200
            val txt200 = DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txt300
            val txt300 = DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txt400
            val txt400 = DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtAddToCurrentBalance
            val txtAddToCurrentBalance = DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtAmountExclTax
            val txtAmountExclTax = DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtAppliedCodeStatus
            val txtAppliedCodeStatus = DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtApplyRemove
            val txtApplyRemove = DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtBalance
            DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtBalanceTotal
            val txtBalanceTotal = DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtBalanceValue
            val txtBalanceValue = DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtBonusCashhValue
            val txtBonusCashhValue = DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtCodeMsg
            val txtCodeMsg = DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtDepositPointValue
            val txtDepositPointValue = DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtDepositValue
            val txtDepositValue = DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtDiscountPoint
            val txtDiscountPoint = DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtExtraCashValue
            val txtExtraCashValue = DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtGovtTax
            val txtGovtTax = DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtLblBonusCash
            DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtLblDeposit
            DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtLblDepositPoint
            DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtLblExtraCash
            DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtLblWinning
            DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtLocationError
            val txtLocationError = DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtMessageRestricted
            val txtMessageRestricted = DialogHelper.findChildViewById(id, view) as AppCompatTextView? ?: return@run
            id = R.id.txtRupee
            DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtTitleKYC
            DialogHelper.findChildViewById(id, view) as AppCompatTextView? ?: return@run
            id = R.id.txtTitleRestricted
            val txtTitleRestricted = DialogHelper.findChildViewById(id, view) as AppCompatTextView? ?: return@run
            id = R.id.txtTotalAmount
            val txtTotalAmount = DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtWinnValue
            val txtWinnValue = DialogHelper.findChildViewById(id, view) as MyCustomTextView? ?: return@run
            // Because run is inline, this return leaves createBinding itself. Reaching the code
            // after the block means a required view was missing.
            return ActivityMyWalletBinding(
                rootView, btnAddCash, btnAddCash1, btnBalance,
                btnEarnCash, btnEarnPoint, btnShareLocation, btnSubmitGSTNo, btnWithdraw, chkUseGST,
                edtAmount, edtCouponCode, edtGSTNo, groupSecure, imgArrow, imgArrow1,
                imgArrowUp, imgClearAmount, imgClose, imgErrorType, imgErrorTypeRestricted,
                imgShare, layAmountGSTDetails, layBalanceBottom, layBottom,
                layButtons, layErrorStateRestricted, layGSTNumber, layGSTProgress,
                layLocationError, layLocationErrorPermission, layTop, lblGovtTax, lyProgress,
                mLayoutTopBalance, txt100, txt200, txt300,
                txt400, txtAddToCurrentBalance, txtAmountExclTax, txtAppliedCodeStatus, txtApplyRemove,
                txtBalanceTotal, txtBalanceValue, txtBonusCashhValue, txtCodeMsg, txtDepositPointValue,
                txtDepositValue, txtDiscountPoint, txtExtraCashValue, txtGovtTax, txtLocationError,
                txtMessageRestricted, txtTitleRestricted, txtTotalAmount, txtWinnValue
            )
        }
        // getResourceName turns the failing ID into its resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    companion object {
        const val EMPTY_STATE = 0
        /**
         * Passed to requestPermissions, and onRequestPermissionsResult only handles answers
         * carrying this code.
         */
        private const val LOCATION_PERMISSION_REQUEST_CODE: Int = 2

        /**
         * Reads the system location mode. Any mode other than off counts as enabled, and a missing
         * setting counts as off.
         */
        @JvmStatic
        fun isLocationEnabled(context: Context): Boolean {
            try {
                return Settings.Secure.getInt(
                    context.contentResolver, Settings.Secure.LOCATION_MODE
                ) != Settings.Secure.LOCATION_MODE_OFF
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                return false
            }
        }
    }
}
