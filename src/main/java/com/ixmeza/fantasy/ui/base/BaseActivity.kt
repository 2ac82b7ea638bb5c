/*
 * Abstract base activity that builds the subclass's view binding, loads cached version-update data
 * and owns the shared dialogs for app updates, KYC choice and session expiry. On create it reads
 * the stored update model, creates the binding and starts background collection jobs. A subclass
 * then passes a view to setContentView, which runs initViews. Session-expiry and force-update
 * broadcasts arrive through receivers registered in the start and resume callbacks. Storage and
 * location permission results come back through onRequestPermissionsResult, which calls
 * checkStoragePermission or checkLocationPermission again, and a location fix ends in a state
 * check sent through matchViewModel.
 */
package com.ixmeza.fantasy.ui.base

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.binding2.DialogUpdateAppBinding
import app.binding2.SelectKycTypeSheetBinding
import app.util2.PreferenceManager
import app.util2.GlobalIPAddressUtils
import app.util.ViewUtils
import app.contest.MatchViewModel
import app.contest.SocketViewModel
import app.download.ApkDownloader
import app.location.LocationChangeListener
import app.location.LocationHelper
import app.observers.KycOptionListener
import app.observers.DownloadStateHandler
import app.observers.ResultCollectionCoroutine
import app.observers.VersionCollectionCoroutine
import permissions.PermissionRequest as PermissionUtils
import app.binding2.ProgressBinding
import dialogs.DialogHelper
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.ixmeza.fantasy.BuildConfig
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.models.CheckVersionUpdateModel
import com.ixmeza.fantasy.models.UserModel
import com.ixmeza.fantasy.ui.login.LoginActivity as LoginMobileActivity
import java.io.IOException
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Subclasses supply createBinding, which runs once in onCreate, and initViews, which runs only
 * from the setContentView(View) overload; setting a layout by resource id does not call initViews.
 */
abstract class BaseActivity<MBinding : ViewBinding> : AppCompatActivity(),
    LocationChangeListener {

    /**
     * Must be injected before onCreate runs, because initPreferences reads it at once; an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var preferenceManager: PreferenceManager
    /**
     * Set in initBinding during onCreate, so reading it or binding before that throws.
     */
    lateinit var mBinding: MBinding

    /**
     * Counts the session-expiry dialogs shown by this instance, so that only the first expiry
     * broadcast shows the logout dialog.
     */
    var sessionExpiredCount: Int = 0
    /**
     * Holds the update dialog so that showUpdateDialog can skip building a second one while the
     * first is showing.
     */
    var dialog: Dialog? = null
    var updateDialogBinding: DialogUpdateAppBinding? = null
    var checkVersionUpdateModel: CheckVersionUpdateModel? = null
    /**
     * Read-only view of the model that initPreferences and showUpdateDialog refresh from
     * preferences.
     */
    val updateInfo: CheckVersionUpdateModel? get() = checkVersionUpdateModel

    /**
     * Created lazily and scoped to this activity, so it outlives configuration changes but not
     * finish.
     */
    val matchViewModel: MatchViewModel by viewModels()

    @Inject
    lateinit var commonViewModel: SocketViewModel

    /**
     * Exposed as a plain Java field; it is this activity itself, used wherever a Context or the
     * activity's window is needed.
     */
    @JvmField
    val mContext: BaseActivity<MBinding> = this@BaseActivity
    private val className: String = this@BaseActivity::class.java.simpleName
    /**
     * Only the pre-R branch of checkStoragePermission requests this permission, and on those
     * versions it resolves to WRITE_EXTERNAL_STORAGE.
     */
    private val storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.READ_MEDIA_IMAGES
    } else Manifest.permission.WRITE_EXTERNAL_STORAGE
    /**
     * Reused for every APK download started by downloadApk.
     */
    val networkHelper = ApkDownloader()
    /**
     * -1 means no location prompt has been made yet; 1 marks a denied permission and 2 marks
     * location services turned off. checkLocationPermission requests the permission only when this
     * is not -1.
     */
    var locationPermissionState = -1
    /**
     * Filled with the geocoded admin area in onLocationChanged and sent as StateName by
     * fetchStateCheck; it may be null when geocoding finds nothing.
     */
    var stateName: String? = ""

    abstract fun initViews()
    abstract fun createBinding(): MBinding

    // Sets the content view and initializes views
    override fun setContentView(view: View?) {
        // super must attach the view first so that initViews can find views in the inflated
        // hierarchy.
        super.setContentView(view)
        initViews()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The update model is loaded before initBinding, so the later jobs and the update dialog
        // can read checkVersionUpdateModel.
        initPreferences()
        initBinding()
    }

    // Loads the cached version update info
    private fun initPreferences() {
        // Gson returns null for a null or empty string, so with no stored value the model stays
        // null and the dialog fields fall back to their defaults.
        val model2 = getPreferenceManager().getString("CHECK_VERSION_UPDATE")
        checkVersionUpdateModel = Gson().fromJson(
            model2, CheckVersionUpdateModel::class.java
        )
    }

    // Creates the binding and starts the background jobs
    private fun initBinding() {
        mBinding = createBinding()

        try {
            // Launched in GlobalScope on the IO dispatcher, so this job is not tied to the
            // activity and is not cancelled when it is destroyed. The try around it only catches
            // errors thrown while launching, not errors inside the coroutine.
            GlobalScope.launch(Dispatchers.IO) {
                GlobalIPAddressUtils.getGlobalIPAddress { DownloadStateHandler(this@BaseActivity, 0)(it) }
                observeAppUpdate()
            }
        } catch (_: Exception) {
        }

        // Both jobs run in lifecycleScope, so they are cancelled when the activity is destroyed.
        fetchVersionUpdate()
        fetchSocialLinks()

    }

    private fun fetchVersionUpdate() {
        try {
            // The progress layout is inflated with no parent and not attached, so it is handed to
            // the collector and never shown here.
            val view = layoutInflater.inflate(R.layout.progress_view_layout, null, false)
            val v = ProgressBinding.bind(view)
            lifecycleScope.launch {
                VersionCollectionCoroutine(v)
            }
        } catch (ee: Exception) {

        }
    }

    private fun fetchSocialLinks() {
        try {
            val view = layoutInflater.inflate(R.layout.progress_view_layout, null, false)
            val v = ProgressBinding.bind(view)
            lifecycleScope.launch {
                ResultCollectionCoroutine(v)
            }
        } catch (ee: Exception) {

        }
    }


    // Observes update app logic
    private fun observeAppUpdate() {
        // The update dialog is shown only in debug builds on this path; release builds rely on
        // other callers of showUpdateDialog.
        if (BuildConfig.DEBUG) {
            showUpdateDialog()
        }
    }

    fun showUpdateDialog() {
        // Returns early while a dialog is already showing, so repeated calls do not stack dialogs.
        if (dialog != null && dialog!!.isShowing) {
            return
        }
        try {
            // A new Dialog and binding replace the fields each time, and checkStoragePermission
            // later hides the layButton of this binding.
            dialog = Dialog(mContext)
            updateDialogBinding = DialogUpdateAppBinding.inflate(layoutInflater)
            dialog?.setContentView(updateDialogBinding?.root as RelativeLayout)
            dialog?.setCancelable(false)
            dialog?.show()

            val window = dialog?.window
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                window.setBackgroundDrawableResource(R.color.transparent)
            }

            // Preferences are read again here so the dialog shows the newest stored model, not the
            // copy taken in onCreate.
            val model2 = getPreferenceManager().getString("CHECK_VERSION_UPDATE")
            checkVersionUpdateModel = Gson().fromJson(
                model2,
                CheckVersionUpdateModel::class.java
            )
            updateDialogBinding?.apply {
                // When the features text is null or empty, takeIf drops the "null" string that
                // toString would give and the message becomes empty. Otherwise the text is
                // rendered as HTML with CSS colours kept.
                txtMessage?.text = Html.fromHtml(
                    checkVersionUpdateModel?.androidAppFeatures.toString()
                        .takeIf { !checkVersionUpdateModel?.androidAppFeatures.isNullOrEmpty() } ?: "",
                    Html.FROM_HTML_OPTION_USE_CSS_COLORS
                )

                // A mandatory update ("Yes", case ignored) hides the dismiss button. Because the
                // dialog is also not cancelable, the user can then leave it only through the
                // update action.
                layButton?.visibility =
                    if (checkVersionUpdateModel?.isAndroidAppUpdateMandatory.equals(
                            "Yes",
                            true
                        )
                    ) View.GONE else View.VISIBLE

                // If androidAppUrl ends in ".apk", the note shows the fixed https address built
                // here; otherwise it shows androidAppUrl itself. For example, a URL ending
                // "/app.apk" shows the fixed address, and a store page URL is shown as is.
                txtNote?.text = getString(
                    R.string.updateAvailableMessage_note,
                    Uri.Builder()
                        .scheme("https")
                        .encodedAuthority("app-site.example")
                        .build().toString().takeIf {
                            checkVersionUpdateModel?.androidAppUrl?.endsWith(".apk") == true
                        }
                        ?: checkVersionUpdateModel?.androidAppUrl
                )

                // Starting the update goes through the storage permission check, which leads to
                // downloadApk once access and network are present.
                txtUpdateNow?.setOnClickListener {
                    checkStoragePermission()
                }
                layButton?.setOnClickListener {
                    dialog?.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Applies a window insets listener to the given view
    fun applyWindowInsetsListener(view: View?) {
        view?.let {

            try {
                // The listener returns the insets unchanged, so the view gets no padding and
                // nothing is consumed. It replaces any listener set on the view before.
                ViewCompat.setOnApplyWindowInsetsListener(it) { _, insets ->
                    insets
                }
            } catch (ex: Exception) {
            }
        }
    }

    var bottomSheetDialog: BottomSheetDialog? = null
    var bottomSheetBinding: SelectKycTypeSheetBinding? = null
    fun showBottomSheetDialog(mContext: Context, listener: KycOptionListener) {
        try {
            // Each call inflates a new sheet and overwrites both fields; an earlier sheet is not
            // dismissed here.
            bottomSheetBinding = SelectKycTypeSheetBinding.inflate(layoutInflater)
            bottomSheetDialog =
                BottomSheetDialog(mContext, R.style.AppBottomSheetDialogTheme)
            bottomSheetDialog?.setContentView(bottomSheetBinding?.root!!)
            bottomSheetDialog?.show()

            // Called after the binding exists, because the permission check may fill the sheet
            // through setBottomSheetContent.
            checkLocationPermission()

            // The listener gets 0 for the e-KYC option and 1 for the manual option, together with
            // this activity.
            bottomSheetBinding?.ekycLayout?.setOnClickListener {
                listener.onKycOptionSelected(this@BaseActivity, 0)
            }
            bottomSheetBinding?.manualKycLayout?.setOnClickListener {
                listener.onKycOptionSelected(this@BaseActivity, 1)
            }
            bottomSheetBinding?.closeImage?.setOnClickListener {
                bottomSheetDialog?.dismiss()
            }
            // Whatever text setBottomSheetContent puts on this button, a tap always opens a
            // plain-text share chooser with a fixed subject and message.
            bottomSheetBinding?.shareButton?.setOnClickListener {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                // Add subject Here
                intent.putExtra(Intent.EXTRA_SUBJECT, "App link")
                // Add data to share
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Hey refer your friend to play and win " + " https://www.share-link.example/"
                )
                // Show the Bottom Sheet Share Menu/ Chooser
                startActivity(Intent.createChooser(intent, "Share To:"))
            }
        } catch (e: Exception) {
        }
    }

    fun setBottomSheetContent(
        title: String,
        message: String,
        buttonText: String,
        imageId: Int,
    ) {
        try {
            // Every call uses safe calls on bottomSheetBinding, so before showBottomSheetDialog
            // has run this does nothing.
            bottomSheetBinding?.errorLayout?.visibility = View.VISIBLE
            bottomSheetBinding?.titleText?.text = title
            bottomSheetBinding?.messageText?.text = message
            bottomSheetBinding?.shareButton?.text = buttonText
            bottomSheetBinding?.errorImage?.setImageResource(imageId)
            bottomSheetBinding?.titleKycText?.text = getString(R.string.important)
        } catch (ex: Exception) {
        }
    }

    /**
     * Registered in onStart and unregistered only in onDestroy, so it keeps receiving while the
     * activity is stopped but not yet destroyed.
     */
    private val appForceUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "android.intent.action.APP_FORCE_UPDATE") {
                intent.getStringExtra(Intent.EXTRA_TEXT)
                // Asks matchViewModel for the app version with the session key; the result is
                // handled by whoever observes that view model.
                fetchAppVersion()
            }
        }
    }

    private fun fetchStateCheck() {
        // Sends the session key and the last geocoded state name, which may be null or empty when
        // no fix has been geocoded yet.
        val map = HashMap<String, Any?>()
        map["SessionKey"] = getPreferenceManager().getSessionKey()
        map["StateName"] = stateName
        matchViewModel.fetchStateCheck(map)
    }

    private fun fetchAppVersion() {
        val param = HashMap<String, Any?>()
        param["SessionKey"] = getPreferenceManager().getSessionKey()
        param["app_version"] = 10
        matchViewModel.fetchAppVersion(param)
    }

    private fun downloadApk() {
        try {
            // The file name is the app name, an underscore and the current time in milliseconds,
            // for example "<app_name>_1712345678901", so each download gets its own name.
            // checkStoragePermission calls this only when androidAppUrl is not empty.
            val downloadStatus = networkHelper.downloadFile(
                checkVersionUpdateModel?.androidAppUrl.toString(),
                "${getString(R.string.app_name)}${"_"}${System.currentTimeMillis()}"
            )
            // Observed with this activity as lifecycle owner, so status updates stop once it is
            // destroyed; each status is passed to DownloadStateHandler with mode 1.
            downloadStatus.observe(this, Observer { status ->
                DownloadStateHandler(this, 1).invoke(status)
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Receives only between onStart/onResume and onPause, because onPause unregisters it.
     */
    private val sessionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "android.intent.action.SESSION_EXPIRE") {
                val message = intent.getStringExtra(Intent.EXTRA_TEXT)
                // Logout runs on every expiry broadcast, even when the dialog is not shown again.
                logout()
                // With the counter at 0, only the first broadcast reaches the dialog; the counter
                // is raised after showing it, so later broadcasts skip it.
                if (sessionExpiredCount < 1) {
                    DialogHelper.showDialog(
                        mContext,
                        message,
                        getString(R.string.logout_title),
                        getString(R.string.ok),
                        null,
                        false
                    ) { which ->
                        val intentLogin = Intent(
                            mContext,
                            LoginMobileActivity::class.java
                        )
                        // CLEAR_TOP together with finishAffinity closes this activity and those
                        // below it in the task, so the login screen is left with no way back into
                        // the logged-in screens.
                        intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intentLogin)
                        finishAffinity()
                    }
                    sessionExpiredCount += 1
                }
            }
        }


    }

    fun cancelNotifications() {
        try {
            // Any failure, such as a missing service, is printed and ignored, so logout goes on.
            val notificationManager =
                mContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancelAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logout() {
        cancelNotifications()
        // Clears every key in these shared preferences, including the session key and the cached
        // update model; apply updates memory at once and writes to disk in the background.
        getPreferenceManager().sharedPreferences.edit().clear().apply()
        // The socket disconnect runs in the view model's scope, so it is not cancelled when this
        // activity finishes.
        commonViewModel.viewModelScope.launch {
            commonViewModel.disconnect()
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // For the toolbar up button, the keyboard is hidden before going back so it does not stay
        // open on the previous screen.
        if (menuItem.getItemId() == android.R.id.home) {
            val imm = mContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            try {
                imm.hideSoftInputFromWindow(mContext.window.currentFocus?.windowToken, 0)
            } catch (ignore: Exception) {
            }
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }


    override fun onResume() {
        super.onResume()
        // Registers the session receiver again after each pause, because onPause removes it.
        ContextCompat.registerReceiver(
            mContext,
            sessionReceiver, IntentFilter("android.intent.action.SESSION_EXPIRE"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is ignored here.
            unregisterReceiver(appForceUpdateReceiver)
        } catch (ignore: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // Stops session broadcasts while paused; onResume registers the receiver again.
            unregisterReceiver(sessionReceiver)
        } catch (ignore: java.lang.Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        // Both receivers are not exported, so only broadcasts from this app reach them.
        ContextCompat.registerReceiver(
            mContext,
            sessionReceiver,
            IntentFilter("android.intent.action.SESSION_EXPIRE"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            mContext,
            appForceUpdateReceiver,
            IntentFilter("android.intent.action.APP_FORCE_UPDATE"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * JvmName keeps this getter's JVM name apart from the sessionManager property, which returns
     * the same instance.
     */
    @JvmName("preferencesOf")
    fun getPreferenceManager(): PreferenceManager {
        return preferenceManager
    }

    val sessionManager: PreferenceManager
        get() = preferenceManager

    /**
     * Same instance as the binding property, under a separate JVM name.
     */
    @JvmName("bindingOf")
    fun getBinding(): MBinding {
        return mBinding
    }

    val binding: MBinding
        get() = mBinding

    /**
     * True only when the stored user has a PAN status equal to "Verified", case ignored. Elvis
     * binds tighter than ==, so a null model or status gives false == true, which is false, and
     * any exception also gives false.
     */
    fun isPanVerified(): Boolean {
        return try {
            val model: UserModel? = getPreferenceManager().getUserModel()
            model?.panStatus?.let {
                listOf(it)
            }?.all {
                it?.equals("Verified", true) == true
            }
                ?: false == true
        } catch (ex: Exception) {
            false
        }
    }

    fun isPanIncomplete(): Boolean {
        return try {
            val model: UserModel? = getPreferenceManager().getUserModel()
            // The nullable equals gives false for a null status, so a missing user counts as not
            // incomplete; "Not Submitted" or "Rejected", case ignored, gives true.
            model?.panStatus.equals("Not Submitted", true)
                    || model?.panStatus.equals("Rejected", true)
        } catch (ex: Exception) {
            false
        }
    }

    fun isAadharPending(): Boolean {
        return try {
            val model: UserModel? = getPreferenceManager().getUserModel()
            // True only for the status "Pending", case ignored; a null model or status gives
            // false.
            model?.aadharStatus.equals("Pending", true)
        } catch (ex: Exception) {
            false
        }
    }

    fun isAadharIncomplete(): Boolean {
        return try {
            val model: UserModel? = getPreferenceManager().getUserModel()
            // Same rule as isPanIncomplete, applied to the Aadhaar status.
            model?.aadharStatus.equals("Not Submitted", true)
                    || model?.aadharStatus.equals("Rejected", true)
        } catch (ex: Exception) {
            false
        }
    }

    fun setLightStatusBar(isLight: Boolean) {
        // From Android R on, the insets controller sets only the light status bar appearance.
        // Older versions overwrite the whole systemUiVisibility, so other flags set on the decor
        // view are cleared as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowManager = window
            val insetsController = WindowInsetsControllerCompat(
                windowManager,
                window.decorView
            )
            insetsController.isAppearanceLightStatusBars = isLight
        } else {
            if (isLight) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                window.decorView.systemUiVisibility = 0
            }
        }
    }

    /**
     * Registered as a field initializer, so it exists before the activity is started, as the
     * result API requires. Results are ignored; it only opens settings screens.
     */
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The shared permission utility sees every result first, before the request codes handled
        // here.
        PermissionUtils.handleResult(grantResults, requestCode)
        when (requestCode) {
            // Code 111 is the storage request from checkStoragePermission; a grant runs that check
            // again, which this time goes on to the download.
            111 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkStoragePermission()
            } else {
                // The three strings are joined directly, so any spacing between them must come
                // from the resources.
                val message = (getString(R.string.msgStorageOffPermissionError)
                        + getString(R.string.msgPathPermission)
                        + getString(R.string.msgEnableStorage))
                DialogHelper.showConfirm(
                    mContext, message, getString(R.string.go_to_settings), getString(R.string.cancel)
                ) { which ->
                    val intent = Intent(Settings.ACTION_SETTINGS)
                    activityResultLauncher.launch(intent)
                }
            }

            // Code 2 is the location request from checkLocationPermission.
            2 -> {
                if (locationHelper != null && requestCode == 175) {
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        locationHelper!!.startLocationUpdates()
                    }
                }
                // After a grant, checkLocationPermission runs again, which now creates the
                // LocationHelper; the code below then shows the GPS message only if location mode
                // is off.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkLocationPermission()
                    try {

                        // When the setting cannot be read, the exception is printed and the code
                        // falls through to the enable-GPS message.
                        if (Settings.Secure.getInt(
                                mContext.contentResolver,
                                Settings.Secure.LOCATION_MODE
                            ) != Settings.Secure.LOCATION_MODE_OFF
                        ) {
                            return
                        }
                    } catch (e: Settings.SettingNotFoundException) {
                        e.printStackTrace()
                    }
                    // State 2 means permission is granted but location services are off.
                    locationPermissionState = 2
                    setBottomSheetContent(
                        getString(R.string.enable_gps),
                        getString(R.string.before_adding_cash_we_want_to_ensure_you_are_not_playing_from_a_restricted_state),
                        getString(R.string.allow_location_to_proceed),
                        R.drawable.error_location_permission
                    )
                } else {
                    // State 1 records a denial, so the next checkLocationPermission call asks the
                    // system again.
                    locationPermissionState = 1
                    setBottomSheetContent(
                        getString(R.string.location_permission),
                        getString(R.string.before_adding_cash_we_want_to_ensure_you_are_not_playing_from_a_restricted_state),
                        getString(R.string.allow_location_to_proceed),
                        R.drawable.error_location_permission
                    )
                    // The denial also offers the general settings screen, opened through
                    // activityResultLauncher.
                    DialogHelper.showConfirm(
                        mContext,
                        getString(R.string.permissions_location_required),
                        getString(R.string.go_to_settings),
                        getString(R.string.cancel)
                    ) { which ->
                        val intent = Intent(Settings.ACTION_SETTINGS)
                        activityResultLauncher.launch(intent)
                    }
                }
            }
        }
    }

    /**
     * Created when the permission is granted and cleared after the first location callback.
     */
    var locationHelper: LocationHelper? = null
    override fun onLocationChanged(location: Location?) {
        // A null location skips geocoding and the state check, but the helper is still cleared
        // below.
        location?.let {
            currentLatLng = LatLng(it.latitude, it.longitude)
            // getFromLocation blocks until it answers and can throw IOException, which is handled
            // below.
            val gcd = Geocoder(mContext, Locale.getDefault())

            var adminArea: String?
            try {
                val addresses: List<Address>? =
                    gcd.getFromLocation(currentLatLng!!.latitude, currentLatLng!!.longitude, 1)
                // Only the first match is used; no match or an IOException leaves adminArea null,
                // and that null then replaces the earlier stateName.
                adminArea = if (addresses != null && addresses.isNotEmpty()) {
                    addresses[0].adminArea
                } else {
                    null
                }
            } catch (e: IOException) {
                e.printStackTrace()
                adminArea = null
            }
            // Must be set before fetchStateCheck, which sends it as StateName.
            stateName = adminArea
            currentLatLng?.let { latLng ->
                val gcd1 = Geocoder(mContext, Locale.getDefault())
                try {
                    val addresses: MutableList<Address>? =
                        gcd1.getFromLocation(latLng.latitude, latLng.longitude, 1)
                    if (addresses != null && addresses.isNotEmpty()) {
                        addresses[0].countryName
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // Runs for every non-null fix, even when geocoding failed and stateName is null.
            fetchStateCheck()
        }
        // Dropping the helper reference means later fixes need checkLocationPermission to create a
        // new one.
        locationHelper = null
    }

    fun checkStoragePermission() {
        // From Android R on, access means all-files access; below R, it is the runtime permission
        // in storagePermission.
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            Environment.isExternalStorageManager() else
            ContextCompat.checkSelfPermission(
                this,
                storagePermission
            ) == PackageManager.PERMISSION_GRANTED
        if (result) {
            try {
                // Starts false, so a missing ConnectivityManager or an error while checking counts
                // as offline.
                var isConnected = false
                try {
                    val conMgr =
                        mContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
                    val netInfo = conMgr?.activeNetworkInfo
                    isConnected = netInfo != null && netInfo.isConnectedOrConnecting
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // With no connection, only a message is shown and the download is not started.
                if (!isConnected) {
                    val message = getString(R.string.error_no_internet)
                    if (message.trim().isNotEmpty()) DialogHelper.showMessage(mContext, message)
                    return
                }
                // Hiding the dismiss button once the download starts keeps the user from closing
                // the update dialog during it.
                updateDialogBinding?.layButton?.let { ViewUtils.hide(it) }
                // An empty or null download URL shows a generic error instead of downloading.
                if (!checkVersionUpdateModel?.androidAppUrl.isNullOrEmpty()) {
                    downloadApk()
                } else {
                    val message = getString(R.string.something_want_wrong)
                    if (message.trim().isNotEmpty()) DialogHelper.showMessage(mContext, message)
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // All-files access cannot be asked for with a runtime request, so this dialog sends
            // the user to the settings screen for this package.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    try {
                        val builder = AlertDialog.Builder(
                            mContext,
                            R.style.AlertDialogTheme
                        )
                        // The dialog cannot be cancelled; its only button opens the
                        // all-files-access settings for this package through
                        // activityResultLauncher.
                        builder.setMessage(getString(R.string.msg_storage_file_access_permission))
                            .setTitle(getString(R.string.app_name))
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.ok)) { dialog, which ->
                                val intent = Intent(
                                    Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                                    Uri.fromParts("package", mContext.packageName, null)
                                )
                                activityResultLauncher.launch(intent)
                            }
                        val materialDailog = builder.create()
                        materialDailog.setTitle(getString(R.string.permission_request))
                        materialDailog.show()
                    } catch (ex: Exception) {
                    }
                } else {
                    checkStoragePermission()
                }
            } else {
                // Request code 111 is handled in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(storagePermission),
                    111
                )
            }
        }
    }

    fun checkLocationPermission() {
        // Function to check and request permission
        val result = ContextCompat.checkSelfPermission(
            mContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Without permission, the first call (state -1) only shows the location message in the
        // sheet; later calls ask the system with request code 2.
        if (result != PackageManager.PERMISSION_GRANTED) {
            if (locationPermissionState != -1) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    2
                )
            } else {
                // Uses safe calls on the sheet binding, so with no sheet shown this changes
                // nothing.
                setBottomSheetContent(
                    getString(R.string.location_permission),
                    getString(R.string.before_adding_cash_we_want_to_ensure_you_are_not_playing_from_a_restricted_state),
                    getString(R.string.allow_location_to_proceed),
                    R.drawable.error_location_permission
                )
            }
        } else {
            // The helper is created with this activity as both context and listener, so fixes
            // arrive in onLocationChanged.
            locationHelper = LocationHelper(this, this)
            try {

                // Returns with no message when location mode is on; otherwise, or when the setting
                // is missing, it falls through to the GPS prompt.
                if (Settings.Secure.getInt(
                        mContext.contentResolver,
                        Settings.Secure.LOCATION_MODE
                    ) != Settings.Secure.LOCATION_MODE_OFF
                ) {
                    return
                }
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
            }
            // The same state and message as the granted branch of onRequestPermissionsResult.
            locationPermissionState = 2
            setBottomSheetContent(
                getString(R.string.enable_gps),
                getString(R.string.before_adding_cash_we_want_to_ensure_you_are_not_playing_from_a_restricted_state),
                getString(R.string.allow_location_to_proceed),
                R.drawable.error_location_permission
            )
        }
    }

    /**
     * Set from each non-null fix in onLocationChanged.
     */
    var currentLatLng: LatLng? = null
    var lastLocationTime: Long = 0

    /**
     * The current layout must contain both R.id.toolbar and R.id.txtTitle; if txtTitle is missing,
     * setting the title throws.
     */
    fun setupToolbar(homeIcon: Int, title: String) {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowTitleEnabled(false)
        // A homeIcon of 0 keeps the default up arrow.
        if (homeIcon != 0) {
            actionBar?.setHomeAsUpIndicator(homeIcon)
        }
        // The built-in title is turned off above, so the title is shown only in this TextView.
        findViewById<TextView>(R.id.txtTitle).text = title
    }

    // The name the match screen calls it by.
    fun showWalletCash(view: TextView) = setTotalCash(view)

    fun setTotalCash(view: TextView) {
        try {
            val model: UserModel? = getPreferenceManager().getUserModel()
            // Without a stored user the view keeps its current text, and any exception is ignored.
            if (model != null) {
                view.text = ViewUtils.formatAmount(mContext, model.totalCash, true)
            }
        } catch (ex: Exception) {
        }
    }

    companion object {
        // True when the trimmed text of the field is empty
        fun isEditTextEmpty(editText: EditText): Boolean {
            // The trim removes leading and trailing characters at or below a space, including tabs
            // and newlines, so " \t\n" counts as empty.
            return TextUtils.isEmpty(editText.text.toString().trim { it <= ' ' })
        }

        // The name the wallet screen reads it by
        fun isEditTextBlank(editText: EditText): Boolean = isEditTextEmpty(editText)

        // Focuses the field and shows the error when its trimmed text is empty
        fun isEmptyWithError(text: EditText, error: String?): Boolean {
            // Returns true and sets focus and error when the text is empty after the same trim;
            // otherwise it returns false and leaves any error already shown on the field as it is.
            var isEmpty = true
            if (TextUtils.isEmpty(text.text.toString().trim { it <= ' ' })) {
                text.requestFocus()
                text.error = error
            } else {
                isEmpty = false
            }
            return isEmpty
        }
    }

}
