/*
 * Shows the stored user's referral code and lets them copy it, or share an invitation message
 * either straight to one messaging app or through the system chooser. createBinding inflates the
 * layout and fails fast if any expected child view is missing. initViews then fills in the code,
 * wires the three click targets to onClick, and starts loading screen state and the signup bonus.
 * All click branches share one lastClickTime, so an accepted tap on any button blocks taps on
 * every button for one second. buildShareMessage reads referralCode, bonusAmount and shareUrl, and
 * caches a default shareUrl on first use.
 */
package com.ixmeza.fantasy.ui.refer

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import lookup.ViewLookup as ViewBinder
import app.binding2.ReferAndEarnBinding
import app.contest.ContestViewModel
import edgetoedge.EdgeToEdgeHelper
import app.binding2.HeaderBinding
import app.network.AppConfig
import app.network.Environment
import app.binding2.ProgressBinding
import app.refer.ReferAndEarnStateLoader
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.ui.base.BaseActivity
import com.ixmeza.fantasy.views.MyCustomConstraintLayout
import com.ixmeza.fantasy.views.MyCustomTextView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ReferAndEarnActivity : Hilt_ReferAndEarnActivity<ReferAndEarnBinding>(), View.OnClickListener {

    /**
     * Activity-scoped view model, used in this class only to request the signup bonus.
     */
    val viewModel: ContestViewModel by viewModels()
    /**
     * Elapsed-realtime timestamp of the last accepted tap, shared by all three buttons; starting
     * at 0 lets the first tap through.
     */
    var lastClickTime: Long = 0
    /**
     * Empty when no user is stored; it is copied to the clipboard and put into the share text as
     * it is.
     */
    var referralCode: String = ""
    /**
     * Stays null until buildShareMessage fills it; after that, the stored value is reused.
     */
    var shareUrl: String? = null
    /**
     * Kept as text, so it goes into the share message verbatim; it is "0" until replaced.
     */
    var bonusAmount: String = "0"

    override fun createBinding(): ReferAndEarnBinding {
        // Inflated without a parent; onCreate later sets this root as the content view.
        val view = layoutInflater.inflate(R.layout.activity_refer_earn, null, false)
        // Checks every required child view and reports the first one that is missing
        var id = R.id.btnInvitePhone
        // The do-while(false) body runs once. Each failed lookup breaks out while id still holds
        // the view being checked, so the exception below names exactly that view. Assigning id
        // before each lookup is what keeps the message accurate.
        bind@ do {
            if (ViewBinder.findChildViewById(id, view) as MyCustomTextView? == null) break@bind
            id = R.id.btnShareMoreOption
            val btnShareMoreOption = ViewBinder.findChildViewById(id, view) as MyCustomConstraintLayout? ?: break@bind
            id = R.id.btnShareWhatsApp
            val btnShareWhatsApp = ViewBinder.findChildViewById(id, view) as ConstraintLayout? ?: break@bind
            id = R.id.imgCopy
            val imgCopy = ViewBinder.findChildViewById(id, view) as AppCompatImageView? ?: break@bind
            id = R.id.imgLogo
            if (ViewBinder.findChildViewById(id, view) as AppCompatImageView? == null) break@bind
            id = R.id.imgShare
            if (ViewBinder.findChildViewById(id, view) as AppCompatImageView? == null) break@bind
            id = R.id.imgWhatsapp
            if (ViewBinder.findChildViewById(id, view) as AppCompatImageView? == null) break@bind
            id = R.id.include
            // The header and progress includes are bound through their own binding classes; only
            // the progress binding is passed on.
            val include = ViewBinder.findChildViewById(id, view) ?: break@bind
            HeaderBinding.bind(include)
            id = R.id.layContent
            if (ViewBinder.findChildViewById(id, view) as ConstraintLayout? == null) break@bind
            id = R.id.lyProgress
            val lyProgress = ViewBinder.findChildViewById(id, view) ?: break@bind
            val progress = ProgressBinding.bind(lyProgress)
            id = R.id.mLayoutCoupenCode
            if (ViewBinder.findChildViewById(id, view) as ConstraintLayout? == null) break@bind
            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            val root = view as ConstraintLayout
            id = R.id.txtReferralCode
            val txtReferralCode = ViewBinder.findChildViewById(id, view) as MyCustomTextView? ?: break@bind
            id = R.id.txtShareOnWhatsApp
            if (ViewBinder.findChildViewById(id, view) as MyCustomTextView? == null) break@bind
            id = R.id.txtShareOption
            if (ViewBinder.findChildViewById(id, view) as MyCustomTextView? == null) break@bind
            // Views checked only for presence are not stored; the binding keeps just the root, two
            // share buttons, the copy icon, the progress binding and the code text.
            return ReferAndEarnBinding(root, btnShareMoreOption, btnShareWhatsApp, imgCopy, progress, txtReferralCode)
        } while (false)
        // Reached only through a break, so id is the first missing view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initViews() {
        val toolbarTitle: String = getString(R.string.refer_earn)
        setupToolbar(R.drawable.ic_back, toolbarTitle)

        // With no stored user, the code field shows empty text and copy and share carry an empty
        // code.
        val user = preferenceManager.getUser()
        referralCode = user?.referralCode ?: ""
        binding.txtReferralCode.text = referralCode
        binding.imgCopy.setOnClickListener(this)
        binding.btnShareWhatsApp.setOnClickListener(this)
        binding.btnShareMoreOption.setOnClickListener(this)

        // Runs in lifecycleScope, so the load is cancelled when the activity is destroyed.
        lifecycleScope.launch { ReferAndEarnStateLoader(this@ReferAndEarnActivity).load() }
        val map = HashMap<String, Any?>()
        map["SessionKey"] = preferenceManager.getSessionKey()
        // The request carries only the session key.
        viewModel.fetchSignupBonus(map)
    }

    override fun onClick(view: View?) {
        when (view) {
            binding.imgCopy -> {
                // Debounce example: an accepted tap at 5000 ms sets lastClickTime to 5000. A tap
                // at 5600 gives 600 < 1000 and returns, while a tap at 6100 gives 1100 and
                // proceeds.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
                    return
                }
                val copiedMessage: String? = getString(R.string.code_copied)
                val clipboard: ClipboardManager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // A plain-text clip of the raw code with a fixed label; it replaces whatever the
                // clipboard held.
                val copy: ClipData = ClipData.newPlainText("label", referralCode)

                clipboard.setPrimaryClip(copy)
                val message: String = copiedMessage ?: "Details copied"
                // A blank string resource suppresses the toast.
                if (message.trim().isNotEmpty()) {
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
                }
                // The timestamp is taken after the work, so the one-second window starts once the
                // copy is done.
                lastClickTime = SystemClock.elapsedRealtime()
            }

            binding.btnShareWhatsApp -> {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
                    return
                }

                val shareIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    // Pinning the package sends the intent only to that app. If it is not
                    // installed, startActivity throws ActivityNotFoundException, which is handled
                    // below with a toast.
                    `package` = "com.whatsapp"
                    putExtra(Intent.EXTRA_TEXT, buildShareMessage())
                }

                try {
                    startActivity(shareIntent)
                } catch (e: ActivityNotFoundException) {
                    val message: String? = getString(R.string.whatsapp_not_installed)
                    if (mContext != null && message != null && message.trim().isNotEmpty()) {
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
                    }
                }
                // Updated whether or not the launch succeeded, so a failed attempt also starts the
                // one-second block.
                lastClickTime = SystemClock.elapsedRealtime()
            }

            binding.btnShareMoreOption -> {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
                    return
                }
                val shareTitle: String = getString(R.string.app_name)
                val shareBody: String = buildShareMessage()

                // No package is set, so any app that accepts plain text can be picked; EXTRA_TITLE
                // carries the app name.
                val shareIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TITLE, shareTitle)
                    putExtra(Intent.EXTRA_TEXT, shareBody)
                }

                // Wrapping in a chooser makes the user pick a target each time instead of using a
                // remembered default.
                mContext.startActivity(Intent.createChooser(shareIntent, mContext.getString(R.string.send_to)))
                lastClickTime = SystemClock.elapsedRealtime()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge is enabled before the content view is set, and the insets listener goes on
        // the same root that becomes the content view.
        EdgeToEdgeHelper.enable(this)
        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)
    }

    fun buildShareMessage(): String {
        // Null and empty both count as unset. The URL is picked from AppConfig.mEnvironment and
        // stored, so later calls skip this step.
        if (shareUrl.isNullOrEmpty()) {
            val environment: Environment = AppConfig.mEnvironment

            // The when has no else branch, so it must cover every Environment value to compile.
            val url = when (environment) {
                Environment.STAGING -> "https://staging.play.example"
                Environment.PRODUCTION -> "https://play.example"
            }

            shareUrl = url
        }
        val builder = StringBuilder()
        builder.append(getString(R.string.app_name))
        builder.append(" is my go-to for fun and rewards! \uD83D\uDCB0 \uD83E\uDD29\n\n")
        builder.append("I’ve been playing and winning, and you can too!\n\n")
        // Example: bonusAmount "50" and referralCode "ABC12" give "₹50 free" on this line and
        // "ABC12 for ₹50 bonus!" on the last one.
        builder.append("Join now and enjoy ₹${bonusAmount} free in your account!\n\n")
        builder.append("Get started here \uD83D\uDC47\uD83C\uDFFB\n")
        builder.append("$shareUrl\n")
        builder.append("Use my code \uD83D\uDC49\uD83C\uDFFB $referralCode for ₹$bonusAmount bonus!")
        return builder.toString()
    }
}
