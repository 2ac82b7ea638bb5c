/*
 * Shows the support numbers stored in preferences at once, then requests fresh ones; on a good
 * answer it saves and shows them. The call and WhatsApp taps read the stored links again each
 * time, so they use whatever was saved last. Submitting a query checks the two fields and puts the
 * LOADING state into supportQueryState, which shows the progress at once, before the send starts.
 * onQuerySent then reacts to each later state.
 */
package com.ixmeza.fantasy.ui.contactUs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import app.binding2.ContactUsBinding
import app.contest.PlayerFlowLauncher
import app.network.ResourceStatus
import app.network.ViewState
import com.google.gson.Gson
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.SocialLinksModel
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogHelper
import errors.ErrorMessages
import kotlinx.coroutines.launch

/**
 * Contact us: the support numbers from the server (kept as SOCIAL_LINKS_DATA for the main screen's
 * help dialog), a call or a WhatsApp chat with them, and a query with an email sent to support.
 */
@AndroidEntryPoint
class ContactUsActivity : Hilt_ContactUsActivity<ContactUsBinding>() {

    override fun createBinding(): ContactUsBinding = ContactUsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)
    }

    override fun initViews() {
        setupToolbar(R.drawable.ic_back, getString(R.string.contact_us))
        // The stored links are shown before the fetch, so the numbers appear without waiting for
        // the network.
        showSocialLinks(storedSocialLinks())

        binding.layCallSupport.setOnClickListener {
            val number = storedSocialLinks()?.callSupportNumber
            // With no stored call number the tap does nothing, while a missing WhatsApp number
            // shows a message.
            if (!number.isNullOrEmpty()) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
            }
        }
        binding.layWhatsapp.setOnClickListener {
            val number = storedSocialLinks()?.whatsAppNumber
            if (number.isNullOrEmpty()) {
                DialogHelper.showMessage(mContext, getString(R.string.contact_whatsapp_number_not_available))
            } else {
                // The number goes into the wa.me link exactly as stored.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$number")))
            }
        }
        binding.btnSubmit.setOnClickListener { sendQuery() }

        lifecycleScope.launch {
            matchViewModel.socialLinksState.collect { state -> onSocialLinks(state) }
        }
        lifecycleScope.launch {
            matchViewModel.supportQueryState.collect { state -> onQuerySent(state) }
        }
        val params = HashMap<String, Any?>()
        params["SessionKey"] = preferenceManager.getSessionKey()
        matchViewModel.fetchSocialLinks(params)
    }

    /**
     * When nothing is stored, Gson parses to null, and every caller treats null as no links.
     */
    private fun storedSocialLinks(): SocialLinksModel? =
        Gson().fromJson(preferenceManager.getString("SOCIAL_LINKS_DATA"), SocialLinksModel::class.java)

    private fun showSocialLinks(links: SocialLinksModel?) {
        binding.txtMobileNo.text = links?.callSupportNumber ?: ""
        binding.txtContactOnWhatsApp.text = links?.whatsAppNumber ?: ""
    }

    private fun onSocialLinks(state: ViewState<*>) {
        val response = state.data as? BaseResponse<*>
        val links = response?.result as? SocialLinksModel
        // Only a SUCCESS with code 200 and a SocialLinksModel result replaces the stored links.
        // Any other state, an error included, leaves the screen as it was.
        if (state.status == ResourceStatus.SUCCESS && response?.responseCode == 200 && links != null) {
            preferenceManager.saveSocialLinks(links)
            showSocialLinks(links)
        }
    }

    /** Checks the email and the message, then sends them with the user to support. */
    private fun sendQuery() {
        // The checks run in order and stop at the first failure: email present, email format, then
        // message present.
        if (isEmptyWithError(binding.edtEmail, getString(R.string.error_email))) return
        val email = binding.edtEmail.text.toString().trim()
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.edtEmail.requestFocus()
            binding.edtEmail.error = getString(R.string.error_invalid_email)
            return
        }
        if (isEmptyWithError(binding.edtMessage, getString(R.string.type_your_message))) return
        val message = binding.edtMessage.text.toString().trim()
        val params = HashMap<String, Any?>()
        params["SessionKey"] = preferenceManager.getSessionKey()
        params["UserGUID"] = preferenceManager.getUserGuid()
        params["Email"] = email
        params["Message"] = message
        // Set before the launch so that onQuerySent shows the progress view immediately.
        matchViewModel.supportQueryState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        lifecycleScope.launch { PlayerFlowLauncher(matchViewModel, params).launchLoad(this@ContactUsActivity) }
    }

    private fun onQuerySent(state: ViewState<*>) {
        // The progress view shows only during LOADING and hides for every other state.
        binding.lyProgress.progressView.visibility =
            if (state.status == ResourceStatus.LOADING) View.VISIBLE else View.GONE
        when (state.status) {
            ResourceStatus.SUCCESS -> {
                // A SUCCESS whose data is not a BaseResponse does nothing beyond hiding the
                // progress.
                val response = state.data as? BaseResponse<*> ?: return
                // The fields are cleared only on code 200, but the server's message is shown for
                // any code.
                if (response.responseCode == 200) {
                    binding.edtEmail.setText("")
                    binding.edtMessage.setText("")
                }
                if (!response.message.isNullOrBlank()) {
                    DialogHelper.showMessage(mContext, response.message)
                }
            }
            // An ERROR without a throwable shows nothing.
            ResourceStatus.ERROR -> state.throwable?.let {
                DialogHelper.showMessage(mContext, ErrorMessages.getErrorMessage(mContext, it))
            }
            else -> {}
        }
    }
}
