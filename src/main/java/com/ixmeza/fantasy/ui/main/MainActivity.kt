/*
 * Hosts the main screen: it builds a view binding by hand from activity_main, checking each
 * required view and throwing with the missing view's resource name, then wires a bottom navigation
 * bar whose tabs swap fragments into the navHostFragment container. initViews sets up the toolbar
 * and wallet area, starts background fetches and handles the FCM token and notification
 * permission. onCreate applies window insets and picks the starting tab from the EXTRA_TYPE intent
 * extra or from the tab id saved in onSaveInstanceState. The wallet balance text is refreshed on
 * every resume and on each UPDATE_USER_DATA broadcast, through a receiver registered in onStart
 * and unregistered in onDestroy.
 */
package com.ixmeza.fantasy.ui.main

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import app.binding2.ViewBinder
import app.binding2.BottomNavBinding
import app.screens.ClickListener
import app.contest.ContestViewModel
import app.contest.MatchViewModel
import app.di.ColorRes
import app.di.DrawableRes
import app.di.LayoutRes
import app.di.StringRes
import app.di.ViewIds
import app.observers.KycOptionListener
import kyc.SelectedOption
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.ixmeza.fantasy.ui.main.me.MeFragment
import com.ixmeza.fantasy.ui.notifications.NotificationsActivity
import com.ixmeza.fantasy.views.MyCustomTextView
import dagger.hilt.android.AndroidEntryPoint
import androidx.core.content.ContextCompat as ContextCompatHelper
import kotlinx.coroutines.launch
import listeners.BackPressCallback
import listeners.DismissDialogListener
import listeners.FetchBannerCoroutine
import listeners.FetchNotificationCoroutine
import listeners.FetchTeamCoroutine
import listeners.FetchUserCoroutine
import listeners.MainClickListener
import listeners.MainTokenListener
import app.home.HomeFragment as HomeTabFragment
import app.matches.ui.MatchesFragment as MatchTabFragment
import app.more.MoreFragment

/**
 * Main screen with bottom navigation that swaps the tab fragments.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<BottomNavBinding>() {
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Observer added to the process-wide lifecycle in onCreate; it is kept here so onDestroy can
     * remove that same instance.
     */
    private var backPressObserver: BackPressCallback? = null
    var lastResumeTime: Long = 0

    override fun createBinding(): BottomNavBinding {
        // Inflated without a parent, so the root's layout params are not applied until
        // setContentView attaches it.
        val view = layoutInflater.inflate(LayoutRes.activity_main, null, false)
        // Required views are checked in order; the first missing one is reported.
        var id = ViewIds.bottom_container
        if (ViewBindings.findChildViewById<FrameLayout>(view, id) != null) {
            id = ViewIds.bottom_navigation
            val bottomNav = ViewBindings.findChildViewById<BottomNavigationView>(view, id)
            if (bottomNav != null) {
                id = ViewIds.include
                val include = ViewBindings.findChildViewById<View>(view, id)
                if (include != null) {
                    // Views inside the include are looked up in the include itself and tracked
                    // with includeId, so a failure there reports through the include's resources
                    // instead of the outer id.
                    var includeId = ViewIds.imgLogo
                    val imgLogo = ViewBindings.findChildViewById<ShapeableImageView>(include, includeId)
                    if (imgLogo != null) {
                        includeId = ViewIds.imgWallet
                        // imgWallet and toolbar are only required to exist; their references are
                        // not kept.
                        if (ViewBindings.findChildViewById<ShapeableImageView>(include, includeId) != null) {
                            includeId = ViewIds.layWallet
                            val layWallet = ViewBindings.findChildViewById<ConstraintLayout>(include, includeId)
                            if (layWallet != null) {
                                includeId = ViewIds.toolbar
                                if (ViewBindings.findChildViewById<Toolbar>(include, includeId) != null) {
                                    val includeRoot = include as FrameLayout
                                    includeId = ViewIds.txtTitle
                                    val txtTitle = ViewBindings.findChildViewById<MyCustomTextView>(include, includeId)
                                    if (txtTitle != null) {
                                        includeId = ViewIds.txtTotalBalance
                                        val txtTotalBalance =
                                            ViewBindings.findChildViewById<MyCustomTextView>(include, includeId)
                                        if (txtTotalBalance != null) {
                                            // The later casts (secondary as ShapeableImageView,
                                            // tertiary as ConstraintLayout, quaternary and extra
                                            // as MyCustomTextView) line up with the order of the
                                            // views passed here after the include root.
                                            val progressBinding = ViewBinder(
                                                includeRoot,
                                                imgLogo,
                                                layWallet,
                                                txtTitle,
                                                txtTotalBalance,
                                                10
                                            )
                                            val root = view as ConstraintLayout
                                            id = ViewIds.navHostFragment
                                            // The content container is checked last; if only it is
                                            // missing, the message names navHostFragment.
                                            if (ViewBindings.findChildViewById<FrameLayout>(view, id) != null) {
                                                return BottomNavBinding(root, bottomNav, progressBinding, root)
                                            }
                                            val resourceName = view.resources.getResourceName(id)
                                            throw NullPointerException("Missing required view with ID: $resourceName")
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached when any view inside the include is missing, for example imgWallet,
                    // with includeId still holding that view's id.
                    val resourceName = include.resources.getResourceName(includeId)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
            }
        }
        // Reached when bottom_container, bottom_navigation or the include itself is missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    var appUpdateManager: AppUpdateManager? = null

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    val walletViewModel: ContestViewModel by viewModels()
    val contestViewModel: MatchViewModel by viewModels()

    /**
     * Set from the EXTRA_TYPE intent extra in onCreate; 1 selects the Me tab, anything else the
     * Home tab.
     */
    private var extraType: Int? = 0

    /**
     * Re-reads the total cash into the balance text whenever an UPDATE_USER_DATA broadcast
     * arrives, so the wallet amount changes without a resume.
     */
    private val mUpdateUserDataBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            setTotalCash(binding.progressBinding.extra as MyCustomTextView)
        }

    }

    override fun initViews() {

        setupToolbar(
            homeIcon = DrawableRes.ic_back,
            title = getString(StringRes.tab_home)
        )

        // Turns off the home-as-up arrow that setupToolbar would otherwise show, since this is the
        // top-level screen.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        appUpdateManager = AppUpdateManagerFactory.create(this)

        binding.bottomNav.setPadding(0, 0, 0, 0)

        val title = getString(StringRes.tab_home)
        // A visibility flag of 0 hides the title text and shows the logo image, so the main screen
        // opens with the logo.
        setToolbarTitle(0, title)

        // The same MainTokenListener class also serves as the FCM token completion listener and
        // the permission result callback below.
        binding.bottomNav.setOnItemSelectedListener(
            MainTokenListener(this)
        )

        (binding.progressBinding.tertiary as ConstraintLayout).setOnClickListener(
            ClickListener(this, 8)
        )

        // Each fetch runs in its own coroutine on lifecycleScope, so they run independently and
        // are cancelled when the activity is destroyed.
        lifecycleScope.launch {
            FetchUserCoroutine(this@MainActivity)
        }

        lifecycleScope.launch {
            FetchBannerCoroutine(this@MainActivity)
        }

        lifecycleScope.launch {
            FetchNotificationCoroutine(this@MainActivity)
        }

        lifecycleScope.launch {
            FetchTeamCoroutine(this@MainActivity)
        }

        FirebaseMessaging.getInstance().token.addOnCompleteListener(MainTokenListener(this))

        // The token is sent only while this flag is false, so the registration call is not
        // repeated on every launch.
        val sentToServer = preferenceManager.sharedPreferences.getBoolean("FCM_TOKEN_SEND", false)

        if (!sentToServer) {
            sendDeviceTokenToServer()
        }

        requestPermissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
                MainTokenListener(this)
            )

        // SDK 33 and above need POST_NOTIFICATIONS at runtime; the request is made only when
        // notifications are currently disabled.
        if (android.os.Build.VERSION.SDK_INT > 32) {
            if (!NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
                val request = android.Manifest.permission.POST_NOTIFICATIONS
                requestPermissionLauncher.launch(request)
            }
        }

    }

    /**
     * Sends the session key and the stored FCM token to the server through the wallet view model;
     * when no FCM_TOKEN is stored, a fixed fallback string goes in its place.
     */
    fun sendDeviceTokenToServer() {
        val sessionKey = preferenceManager.sessionKey
        val token = preferenceManager.getString("FCM_TOKEN") ?: "dummy_token_123456"

        val config = HashMap<String, Any?>().apply {
            put("SessionKey", sessionKey)
            put("DeviceToken", token)
        }

        walletViewModel.registerFcmToken(config)
    }

    override fun onResume() {
        super.onResume()
        // The update check runs on every resume, so an interrupted immediate update is offered
        // again when the user returns.
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { info ->
            // Checks that an immediate update is available.
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                // Request the update.
                appUpdateManager?.startUpdateFlowForResult(
                    info,
                    AppUpdateType.IMMEDIATE,
                    this,
                    1
                )
            }
        }

        // Refreshes the balance on each resume, covering changes made while another screen was in
        // front.
        setTotalCash(binding.progressBinding.extra as MyCustomTextView)
    }

    /** Opens the KYC sheet; the way chosen there (e-KYC or manual) goes to onOptionSelected. */
    fun openKyc(context: Context, onOptionSelected: (SelectedOption) -> Unit) {
        // The sheet is dismissed before the callback runs; option 0 maps to E_KYC and any other
        // value to MANUAL_KYC.
        showBottomSheetDialog(context, KycOptionListener { _, option ->
            bottomSheetDialog?.dismiss()
            onOptionSelected(if (option == 0) SelectedOption.E_KYC else SelectedOption.MANUAL_KYC)
        })
    }

    fun replaceFragment(fragment: BaseFragment<*>) {
        // Each call replaces the container's fragment, tagged by its simple class name;
        // commitAllowingStateLoss lets it run after state is saved, at the cost that such a
        // transaction may not survive a restore.
        supportFragmentManager
            .beginTransaction()
            .replace(
                ViewIds.navHostFragment,
                fragment, fragment.javaClass.simpleName
            ).commitAllowingStateLoss()
    }

    /**
     * Builds a new fragment with an empty arguments Bundle on every call, so switching tabs never
     * reuses the previous instance; unknown ids fall back to Home.
     */
    fun selectTab(tabId: Int) {
        when (tabId) {
            ViewIds.nav_home -> {
                val homeFragment = HomeTabFragment().apply { arguments = Bundle() }
                replaceFragment(homeFragment)
            }

            ViewIds.nav_matches -> {
                val matchesFragment = MatchTabFragment().apply { arguments = Bundle() }
                replaceFragment(matchesFragment)
            }

            ViewIds.nav_me -> {
                val meFragment = MeFragment().apply { arguments = Bundle() }
                replaceFragment(meFragment)
            }

            ViewIds.nav_more -> {
                val moreFragment = MoreFragment().apply { arguments = Bundle() }
                replaceFragment(moreFragment)
            }

            else -> {

                val homeFragment = HomeTabFragment().apply { arguments = Bundle() }
                replaceFragment(homeFragment)
            }
        }
    }


    override fun onDestroy() {
        // ProcessLifecycleOwner outlives this activity, so the observer must be removed here or it
        // would keep a reference to the destroyed activity.
        backPressObserver?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        backPressObserver = null
        try {
            // Exceptions from unregistering, such as a receiver that was never registered, are
            // printed and do not stop super.onDestroy.
            unregisterReceiver(mUpdateUserDataBroadcastReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onDestroy()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {

        super.onActivityResult(requestCode, resultCode, data)
        // Logs failures only; no retry is made here, and the next onResume checks for the update
        // again.
        if (requestCode == AppUpdateType.IMMEDIATE && resultCode != RESULT_OK) {
            //handle request error
            Log.e("Update Fail", "Update flow failed! Result code: $resultCode")
        }
    }

    /**
     * A value of 0 shows the logo and hides the title text; any other value shows the title and
     * hides the logo. The text is set in both cases.
     */
    fun setToolbarTitle(
        iconVisibility: Int,
        title: String
    ) {
        (binding.progressBinding.quaternary as MyCustomTextView).text = title

        if (iconVisibility == 0) {
            (binding.progressBinding.quaternary as MyCustomTextView).visibility = View.GONE
            (binding.progressBinding.secondary as ShapeableImageView).visibility = View.VISIBLE
        } else {
            (binding.progressBinding.quaternary as MyCustomTextView).visibility = View.VISIBLE
            (binding.progressBinding.secondary as ShapeableImageView).visibility = View.GONE
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The selected tab id is read back under the same key in onCreate.
        outState.putInt("selected_tab", binding.bottomNav.selectedItemId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Edge-to-edge drawing makes the system bars overlap the content, which is why the inset
        // listeners below add padding.
        enableEdgeToEdge()
        
        setContentView(binding.root)

        setLightStatusBar(false)

        // 1. Manejo de Insets para el Contenedor principal (Top)
        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutContainer) { v: View, insets: WindowInsetsCompat ->
            // Solo aplicamos el padding superior para la StatusBar
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // Replaces all padding with just the status bar height on top; the returned insets are
            // not consumed, so bottomNav's listener still receives them.
            v.setPadding(0, top, 0, 0)
            
            insets
        }

        // 2. Manejo de Insets para la Barra de Navegación (Bottom)
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomNav) { v: View, insets: WindowInsetsCompat ->
            v.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            
            // The bottom padding follows the navigation bar inset on every inset pass, so the
            // items stay above the system bar.
            insets
        }

        extraType = intent.getIntExtra("EXTRA_TYPE", 0)

        // A fresh start only sets the selected item; a restore also calls selectTab directly with
        // the saved id, defaulting to Home when the key is absent.
        if (savedInstanceState == null) {
            // A missing extra reads as 0, so it opens Home; only 1 opens Me.
            val defaultTab = if (extraType == 1) {
                ViewIds.nav_me
            } else {
                ViewIds.nav_home
            }
            binding.bottomNav.selectedItemId = defaultTab
        } else {
            // Restore last selected tab
            val lastTab = savedInstanceState.getInt("selected_tab", ViewIds.nav_home)
            binding.bottomNav.selectedItemId = lastTab
            selectTab(lastTab)
        }



        // Runs on every creation, including restores after configuration changes.
        cancelNotifications()

        backPressObserver = BackPressCallback(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            backPressObserver!!
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val context: Context = mContext
        // Item 1 is the help and support entry added in onCreateOptionsMenu; it opens a
        // full-screen dialog, since -1 is MATCH_PARENT for both dimensions.
        if (item.itemId == 1) {
            try {
                val dialog = Dialog(context)
                val dialogSupport = ViewBinder.inflateDialogSupport(layoutInflater)
                dialog.setContentView(dialogSupport.primary as RelativeLayout)
                dialog.setCancelable(true)
                dialog.show()
                val window: Window? = dialog.window
                window?.setLayout(-1, -1)
                window?.setBackgroundDrawableResource(ColorRes.colorBlack70)
                // Marked as seen once the dialog has been shown.
                preferenceManager.markSeen()
                (dialogSupport.tertiary as ConstraintLayout).setOnClickListener(
                    MainClickListener(
                        this,
                        dialog,
                        0
                    )
                )
                (dialogSupport.quaternary as ConstraintLayout).setOnClickListener(
                    MainClickListener(
                        this,
                        dialog,
                        1
                    )
                )
                (dialogSupport.secondary as AppCompatImageView).setOnClickListener(
                    DismissDialogListener(
                        dialog,
                        0
                    )
                )
                (dialogSupport.extra as RelativeLayout).setOnClickListener(
                    DismissDialogListener(
                        dialog,
                        1
                    )
                )
            } catch (e: Exception) {
                // Any failure while building the dialog is printed and the menu call still falls
                // through to super.
                e.printStackTrace()
            }
        } else if (item.itemId == 2) {
            // Item 2 is the notifications entry and opens NotificationsActivity.
            context.startActivity(Intent(context, NotificationsActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The ids match those checked in onOptionsItemSelected; with order values 2 and 1, the
        // help and support icon sorts before the notifications icon.
        val itemSupport = menu.add(2, 2, 2, StringRes.notifications)
        itemSupport?.setIcon(DrawableRes.ic_notifications)
            ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        val notifications = menu.add(1, 1, 1, StringRes.help_and_support)
        notifications?.setIcon(DrawableRes.ic_home_support)
            ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onStart() {
        super.onStart()

        try {
            // Registered on every start; the unregister happens only in onDestroy, and failures in
            // either place are printed rather than thrown.
            ContextCompatHelper.registerReceiver(
                mContext,
                mUpdateUserDataBroadcastReceiver,

                IntentFilter("android.intent.action.UPDATE_USER_DATA"),

                RECEIVER_EXPORTED

            )

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
