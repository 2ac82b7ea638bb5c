/*
 * Shows the signed-in user's profile screen: balance, picture, name, playing stats and KYC and PAN
 * status. Taps on its rows lead to withdrawal, transactions, contact, help, logout and the
 * verification flows. Views are filled from the user stored in preferences by bindUserData. That
 * runs when the view is created and again whenever the UPDATE_USER_DATA broadcast arrives. A fresh
 * profile is requested through ContestViewModel, and the verification gates rely on MainActivity's
 * status checks, so the casts assume MainActivity hosts this fragment.
 */
package com.ixmeza.fantasy.ui.main.me

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import app.network.AppConfig
import helpers.Helpers
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.ui.contactUs.ContactUsActivity
import com.ixmeza.fantasy.ui.contentPage.ContentPageActivity
import com.ixmeza.fantasy.ui.main.MainActivity
import com.ixmeza.fantasy.ui.profile.ProfileDetailsActivity
import com.ixmeza.fantasy.ui.transactionHistory.TransactionHistoryActivity
import com.ixmeza.fantasy.ui.withdraw.WithdrawActivity
import app.profile.BaseBindingFragment
import app.binding2.ContentBinding as FragmentMeBinding
import app.util2.formatAmount
import app.util2.loadImage
import navigation.EkycNavigator
import listeners.SelectionHandler
import app.profile.collectLoading
import app.profile.collectResults
import app.ui.handlers.ConfirmAction
import dialogs.DialogHelper
import app.contest.ContestViewModel
import kotlinx.coroutines.launch

class MeFragment : BaseBindingFragment<FragmentMeBinding>(), View.OnClickListener {

    val viewModel: ContestViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun inflateBinding(): FragmentMeBinding=FragmentMeBinding.inflate(layoutInflater)
    /**
     * Created as a property initializer so it is registered before the fragment starts, as the
     * Activity Result API requires. Any result, including a cancel, triggers fetchProfile, so the
     * status rows can update after the user returns from the e-KYC page.
     */
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        fetchProfile()
    }

    /**
     * Called both from the KYC row and from the verify button of the dialog in showKycDialog.
     */
    fun checkLoginThenOpen() {
        try {
            // The chosen way opens through SelectionHandler type 2; the e-KYC page returns
            // through activityResultLauncher, which refetches the profile.
            (activity as MainActivity).openKyc(mContext, SelectionHandler(this, 2))
        } catch (e: Exception) {}
    }
    /**
     * bindUserData runs before fetchProfile, so stored data is visible at once while the request
     * is in flight.
     */
    override fun onViewCreated(view: View) {
        bindUserData()
        binding.mLayoutKYC.setOnClickListener(this)
        binding.mLayoutPANVerification.setOnClickListener(this)
        binding.mLayoutWithdrawCash.setOnClickListener(this)
        binding.mLayoutMyTransactions.setOnClickListener(this)
        binding.mLayoutContactUs.setOnClickListener(this)
        binding.mLayoutHelp.setOnClickListener(this)
        binding.mLayoutLogOut.setOnClickListener(this)
        binding.mLayoutMyStats.setOnClickListener(this)
        binding.btnEditProfile.setOnClickListener(this)
        // Set initial arrow icon based on visibility
        if (binding.layStatsBottom.visibility == View.VISIBLE) {
            binding.imgArrow.setImageResource(R.drawable.ic_arrow_up_2)
        } else {
            binding.imgArrow.setImageResource(R.drawable.ic_arrow_down_2)
        }
        fetchProfile()
        // The two collectors run in separate coroutines so neither waits for the other to finish;
        // lifecycleScope cancels both when the fragment is destroyed.
        lifecycleScope.launch {
            collectResults()
        }
        lifecycleScope.launch {
            collectLoading()
        }
    }

    /**
     * Used only by the logout debounce. It starts at 0, so the first tap passes once the device
     * has been up for more than a second.
     */
    private var lastClickTime: Long = 0L
    override fun onClick(view: View) {
        // Views are matched by equality against the binding's views; a view not listed here does
        // nothing.
        when (view) {
            binding.mLayoutKYC -> {
              // The row acts only while Aadhaar KYC is incomplete; when KYC is pending or
              // verified, a tap has no effect.
              if((activity as MainActivity).isAadharIncomplete()){
                checkLoginThenOpen()
              }
            }
            binding.mLayoutPANVerification -> {
                // false suppresses the final PAN pending message, so once every check passes the
                // tap shows nothing.
                showKycDialog(false)
            }
            binding.mLayoutWithdrawCash -> {
                // Withdrawal needs a verified PAN and a positive winning amount. A winningAmount
                // of "12.5" opens WithdrawActivity; "0.00", a null amount or a non-numeric string
                // all become 0.0 and show the insufficient message. Without a verified PAN,
                // showKycDialog(true) walks the KYC-then-PAN checks.
                if ((activity as MainActivity).isPanVerified()) {
                    if ((preferences.getUser()?.winningAmount?.toDoubleOrNull() ?: 0.0) > 0.0) {
                        val context = mContext
                        context.startActivity(Intent(context, WithdrawActivity::class.java))
                    } else {
                        val context = mContext
                        val msg = getString(R.string.sorry_insufficient_winning_amount)
                        // A blank string resource shows no dialog instead of an empty one.
                        if (msg.trim().isNotEmpty()) {
                            DialogHelper.showMessage(context, msg)
                        }
                    }
                } else {
                    showKycDialog(true)
                }
            }

            binding.mLayoutMyTransactions -> {
                val context = mContext
                val intent = Intent(context, TransactionHistoryActivity::class.java)
                intent.putExtra("EXTRA_ACTION", false)
                context.startActivity(intent)
            }

            binding.mLayoutContactUs -> {
                val context = mContext
                context.startActivity(Intent(context, ContactUsActivity::class.java))
            }

            binding.mLayoutHelp -> {
                // Only scheme and authority are built here; the help path is appended as plain
                // text below.
                val baseUrl = Uri.Builder().apply {
                    scheme("https")
                    encodedAuthority("sportsapp.example")
                }.build().toString()
                ContentPageActivity.open(mContext, "$baseUrl/help-app", getString(R.string.help))
            }

            binding.mLayoutLogOut -> {
                // Taps within one second of the last shown dialog are dropped. For example, a
                // dialog opened at 5000 ms followed by a tap at 5600 ms gives 600 < 1000, so the
                // method returns.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return  // ignore if clicked too fast
                }
                // This method only asks for confirmation; the action on confirm is left to the
                // ConfirmAction built with this fragment and 2.
                DialogHelper.showConfirmDialog(mContext,getString(R.string.logout_confirmation), getString(R.string.logout), getString(R.string.cancel), ConfirmAction(this, 2))
                // Recorded after the dialog is shown, so the window starts from the last accepted
                // tap.
                lastClickTime = SystemClock.elapsedRealtime()
            }
            binding.btnEditProfile ->{
                mContext.startActivity(Intent(mContext, ProfileDetailsActivity::class.java))
            }
            binding.mLayoutMyStats -> {
                // Keeps the arrow icon in step with the panel, matching the state set up in
                // onViewCreated.
                if (binding.layStatsBottom.visibility == View.VISIBLE) {
                    binding.layStatsBottom.visibility = View.GONE
                    binding.imgArrow.setImageResource(R.drawable.ic_arrow_down_2)
                } else {
                    binding.layStatsBottom.visibility = View.VISIBLE
                    binding.imgArrow.setImageResource(R.drawable.ic_arrow_up_2)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroy() {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; the
            // catch only logs it.
            requireActivity().unregisterReceiver(userDataReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        try {
            // ContextCompat supplies the export flag that newer Android versions require for
            // receivers registered at runtime.
            ContextCompat.registerReceiver(
                requireContext(),
                userDataReceiver,
                IntentFilter("android.intent.action.UPDATE_USER_DATA"),
                ContextCompat.RECEIVER_EXPORTED
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Refreshes the shown user data when the stored user changes
    private val userDataReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Registered without a handler, so this runs on the main thread and may touch views
        // directly.
        override fun onReceive(context: Context, intent: Intent) {
            bindUserData()
        }
    }

    /**
     * Only sends the request. The response reaches the screen through the collectors started in
     * onViewCreated, not through a return value.
     */
    private fun fetchProfile() {
        val params = HashMap<String, Any?>().apply {
            put("SessionKey", preferences.getSessionKey())
            put("UserGUID", preferences.getUserGuid())
            // A comma-separated list of profile fields sent as one string under the Params key.
            put(
                "Params",
                "ProfileCreationDate,Rating,UserTypeID,UserTypeName,FirstName,MiddleName,LastName,About,About1,About2,Email,Username,Gender,BirthDate,MyFavouriteTeams,Address,Address1,Postal,CountryCode,CountryName,CityName,StateName,PhoneNumber,Website,FacebookURL,TwitterURL,GoogleURL,InstagramURL,LinkedInURL,WhatsApp,ReferralCode,ProfilePic,WalletAmount,WinningAmount,WalletID,CashBonus,TotalCash,Postal,PanStatus,BankStatus,AadharStatus,PhoneStatus,EmailStatus,MediaPAN,MediaBANK,MediaAadhar,PlayingHistory,SessionKey,ContestAdminPercent,WinningAmount,ExtraCash,CountryName,CountryCode,DiscountPoint"
            )
            put("WithdrawText", "Yes")
        }
        viewModel.fetchProfile(params)
    }

    // Guides the user through KYC first, then PAN verification
    fun showKycDialog(showPanFallback: Boolean) {
        // The checks run in a fixed order, and only the first match acts. Incomplete Aadhaar gets
        // a confirm dialog, and pending Aadhaar gets a message. Incomplete PAN opens the e-KYC web
        // page. Otherwise the PAN pending message appears, but only when showPanFallback is true.
        val isKycNotVerified = (activity as MainActivity).isAadharIncomplete()
        if (isKycNotVerified) {
            val message = getString(R.string.error_kyc_not_verified_for_withdraw)
            try {
                // The verify button reuses checkLoginThenOpen, the same path the KYC row takes.
                DialogHelper.showConfirmDialog(
                    mContext,
                    message,
                    getString(R.string.verify),
                    getString(R.string.cancel)
                ) { checkLoginThenOpen() }
            } catch (e: Exception) {
            }
        } else if ((activity as MainActivity).isAadharPending()) {
            val context = mContext
            val msg = getString(R.string.error_kyc_verification_pending)
            if (msg.trim().isNotEmpty()) {
                DialogHelper.showMessage(context, msg)
            }
        } else if ((activity as MainActivity).isPanIncomplete()) {
            try {
                val activity = requireActivity()
                val url = Uri.Builder().apply {
                    scheme("https")
                    encodedAuthority("api.sportsapp.example")
                    appendEncodedPath("web/panverification?SessionKey=") }.build().encodedPath.let { Helpers.buildUrl(AppConfig, "URL", "https", "api.sportsapp.example", "toString(...)") + it }
                // The session key goes after a path that ends with the SessionKey query prefix,
                // and the launcher is passed so that returning from the page refetches the
                // profile.
                EkycNavigator.openEkyc(
                    activity,
                    url + preferences.getSessionKey(),
                    getString(R.string.e_kyc),
                    activityResultLauncher
                )
            } catch (e: Exception) {
            }
        } else if (showPanFallback) {
            val context = mContext
            val msg = getString(R.string.error_pan_verification_pending)
            if (msg.trim().isNotEmpty()) {
                DialogHelper.showMessage(context, msg)
            }
        }
    }

    /**
     * Reads the user from preferences, not from the view model, so the screen shows whatever was
     * last stored. A null user leaves all views unchanged. An exception partway leaves the views
     * already set in place.
     */
    fun bindUserData() {
        try {
            val user = preferences.getUser()
            if (user != null) {
                binding.txtBalanceValue.text = formatAmount(mContext, user.winningAmount, false)
                loadImage(mContext, user.profilePic, R.drawable.profile_placeholder, binding.imgProfile)
                val firstName = user.firstName
                // A null or empty first name falls back to the username.
                binding.txtName.text = if (firstName.isNullOrEmpty()) user.username else firstName
                binding.txtTotalWinningValue.text =
                    formatAmount(mContext, user.playingHistory?.totalWinning, false)
                val totalJoinedContest = user.playingHistory?.totalJoinedContest
                // A null or empty count is shown as "-".
                binding.txtPollValue.text =
                    if (totalJoinedContest.isNullOrEmpty()) "-" else totalJoinedContest
                val totalJoinedMatches = user.playingHistory?.totalJoinedMatches
                binding.txtMatchesValue.text =
                    if (totalJoinedMatches.isNullOrEmpty()) "-" else totalJoinedMatches

                // Status strings match without regard to case, so "verified" and "VERIFIED" both
                // count. Pending shows the localized in_progress text, while the other statuses
                // show the raw value. The rejection reason is visible only for Rejected. A status
                // outside these four leaves the previous icon and text as they were.
                if (user.aadharStatus.equals("Verified", true)) {
                    binding.imKYCStatus.setImageResource(R.drawable.ic_kyc_verified)
                    binding.txtKYCStatus.text = user.aadharStatus
                    binding.txtKYCRejectReasion.visibility = View.GONE
                } else if (user.aadharStatus.equals("Rejected", true)) {
                    binding.imKYCStatus.setImageResource(R.drawable.ic_kyc_unverified)
                    binding.txtKYCStatus.text = user.aadharStatus
                    binding.txtKYCRejectReasion.text = user.kycRejectionMessage
                    binding.txtKYCRejectReasion.visibility = View.VISIBLE
                } else if (user.aadharStatus.equals("Pending", true)) {
                    binding.imKYCStatus.setImageResource(R.drawable.ic_kyc_inprogress)
                    binding.txtKYCStatus.text = getString(R.string.in_progress)
                    binding.txtKYCRejectReasion.visibility = View.GONE
                } else if (user.aadharStatus.equals("Not Submitted", true)) {
                    binding.imKYCStatus.setImageResource(R.drawable.ic_kyc_pending)
                    binding.txtKYCStatus.text = user.aadharStatus
                    binding.txtKYCRejectReasion.visibility = View.GONE
                }

                // The same four-way status mapping as for Aadhaar, applied to the PAN views.
                if (user.panStatus.equals("Verified", true)) {
                    binding.imgPANStatus.setImageResource(R.drawable.ic_kyc_verified)
                    binding.txtPANStatus.text = user.panStatus
                    binding.txtPANRejectionReason.visibility = View.GONE
                } else if (user.panStatus.equals("Rejected", true)) {
                    binding.imgPANStatus.setImageResource(R.drawable.ic_kyc_unverified)
                    binding.txtPANStatus.text = user.panStatus
                    binding.txtPANRejectionReason.text = user.panRejectionMessage
                    binding.txtPANRejectionReason.visibility = View.VISIBLE
                } else if (user.panStatus.equals("Pending", true)) {
                    binding.imgPANStatus.setImageResource(R.drawable.ic_kyc_inprogress)
                    binding.txtPANStatus.text = getString(R.string.in_progress)
                    binding.txtPANRejectionReason.visibility = View.GONE
                } else if (user.panStatus.equals("Not Submitted", true)) {
                    binding.imgPANStatus.setImageResource(R.drawable.ic_kyc_pending)
                    binding.txtPANStatus.text = user.panStatus
                    binding.txtPANRejectionReason.visibility = View.GONE
                }

                // PAN verification is only offered once KYC is verified
                binding.mLayoutPANVerification.visibility =
                    if (!user.aadharStatus.equals("Verified", true)) View.GONE else View.VISIBLE
            }
        } catch (e: Exception) {
        }
    }
}
