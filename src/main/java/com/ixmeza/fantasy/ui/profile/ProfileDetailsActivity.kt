/*
 * Shows and edits the profile of the user identified by the stored session key and GUID: name,
 * email, phone, gender, birth date and picture. The form is first filled from the cached user
 * model. A full profile fetch then goes through ContestViewModel, and four coroutines collect that
 * view model's update, error, message and loading states. A camera shot is passed through UCrop,
 * and the resulting path is kept in profilePicPath, which both loadProfileImage and the update
 * button read. While that path is set, the update button uploads only the picture as multipart;
 * otherwise it validates the phone number and submits the text fields.
 */
package com.ixmeza.fantasy.ui.profile

import android.Manifest
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import camera.CameraLauncher
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.imageview.ShapeableImageView
import com.ixmeza.fantasy.R
import app.binding2.ActivityProfileDetailsBinding
import app.binding2.BottomSheetImageSourceBinding
import app.binding2.ProgressBinding
import app.binding2.ToolbarBinding
import com.ixmeza.fantasy.views.MyCustomRadioButton
import com.ixmeza.fantasy.views.MyCustomTextView
import com.yalantis.ucrop.UCrop
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogHelper
import ui.imagecrop.ImagePicker
import app.util2.ImageLoader
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.launch
import listeners.DateSetAdapter
import listeners.DateSetListener
import multipart.MultipartHelper
import app.network.ResourceStatus
import app.network.ViewState
import okhttp3.MultipartBody
import okhttp3.RequestBody
import permissions.PermissionRequest
import app.util.ViewUtils
import androidx.activity.result.ActivityResult
import app.profile.support.DialogOptionClickListener
import app.profile.support.ProfileActionTask
import app.profile.support.ProfilePermissionCallbacks
import app.profile.support.ProfileResultCallback
import app.profile.support.collectErrorState
import app.profile.support.collectLoadingState
import app.profile.support.collectMessageState
import app.profile.support.collectUpdateState
import com.ixmeza.fantasy.ui.base.BaseActivity
import app.contest.ContestViewModel
import app.contest.LaunchListFetch
import app.contest.LaunchRepositoryCollector

/**
 * Hilt injects this activity through the generated Hilt_ProfileDetailsActivity base. The activity
 * is its own click listener for the four tappable views and its own DateSetListener for the
 * birth-date picker.
 */
@AndroidEntryPoint
class ProfileDetailsActivity : Hilt_ProfileDetailsActivity<ActivityProfileDetailsBinding>(),
    View.OnClickListener,
    DateSetListener {
    /**
     * Activity-scoped view model holding the profile, picture and update states that the
     * collectors started in initViews observe.
     */
    val viewModel: ContestViewModel by viewModels()
    /**
     * One-shot handler for the next onActivityResult call. When set, it receives that result
     * instead of the crop and camera handling, and it is cleared right after.
     */
    @JvmField
    var pendingResultHandler: ImagePicker? = null
    /**
     * Permissions requested before reading images on releases below Android 14; assigned once in
     * the init block according to SDK level.
     */
    val storagePermissions: Array<String>
    var savedDisplayName: String? = null
    /**
     * Local path of a picture chosen or captured but not yet uploaded. Null or empty means no new
     * picture, which switches the update button to the text-field path.
     */
    var profilePicPath: String? = null

    /**
     * Elapsed-realtime stamp of the last handled update click, used to drop a repeat tap within
     * 1000 ms.
     */
    var lastClickTime: Long = 0

    /**
     * Registered while the activity is constructed, as the Activity Result API requires
     * registration before the activity reaches STARTED; the picked Uri goes to
     * ProfileResultCallback.
     */
    @JvmField
    val mediaPickerLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        ProfileResultCallback<Uri?>(this, 0)
    )

    // Opens the one-time code screen for a changed phone number, which answers with 80.
    @JvmField
    val verificationLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ProfileResultCallback<ActivityResult>(this, 1)
        )


    /**
     * Fills the form from cache before the network fetch, so the screen shows data at once. Each
     * state gets its own coroutine, so one collector that keeps suspending cannot stall the
     * others. All of them stop when lifecycleScope is cancelled on destroy.
     */
    override fun initViews() {
        setupToolbar(R.drawable.ic_back, getString(R.string.profile))
        populateUserFields()
        binding.btnUpdateProfile.setOnClickListener(this)
        binding.edtDOB.setOnClickListener(this)
        binding.imgProfile2.setOnClickListener(this)
        binding.btnDeleteAccount.setOnClickListener(this)
        requestProfileDetails()
        lifecycleScope.launch { collectUpdateState() }
        lifecycleScope.launch { collectErrorState() }
        lifecycleScope.launch { collectMessageState() }
        lifecycleScope.launch { collectLoadingState() }
    }


    /**
     * Asks the view model for a fresh profile, naming in Params the comma-separated fields to
     * return; the session key and GUID come from preferences and may be null.
     */
    fun requestProfileDetails() {
        val param = HashMap<String, Any?>()
        param["SessionKey"] = preferenceManager.sessionKey
        param["UserGUID"] = preferenceManager.userGuid
        param["Params"] =
            "ProfileCreationDate,Rating,UserTypeID,UserTypeName,FirstName,MiddleName,LastName,About,About1,About2,Email,Username,Gender,BirthDate,MyFavouriteTeams,Address,Address1,Postal,CountryCode,CountryName,CityName,StateName,PhoneNumber,Website,FacebookURL,TwitterURL,GoogleURL,InstagramURL,LinkedInURL,WhatsApp,ReferralCode,ProfilePic,WalletAmount,WinningAmount,WalletID,CashBonus,TotalCash,Postal,PanStatus,BankStatus,AadharStatus,PhoneStatus,EmailStatus,MediaPAN,MediaBANK,MediaAadhar,PlayingHistory,SessionKey,ContestAdminPercent,WinningAmount,ExtraCash,CountryName,CountryCode,DiscountPoint"
        param["WithdrawText"] = "Yes"
        viewModel.fetchProfile(param)

    }

    fun populateUserFields() {
        // Any exception is swallowed, so fields filled before it keep their values and the rest
        // stay as inflated; with no cached user nothing changes.
        try {
            preferenceManager.userModel?.let { user ->
                ImageLoader.loadImage(
                    mContext,
                    user.profilePic,
                    R.drawable.profile_placeholder,
                    binding.imgProfile2
                )
                binding.edtName.setText(user.firstName.toString())
                // Moves the cursor to the end of the text; a null text gives position 0.
                binding.edtName.setSelection(binding.edtName.text?.length ?: 0)
                binding.edtEmail.setText(user.email.toString())
                binding.edtEmail.setSelection(binding.edtEmail.text?.length ?: 0)
                binding.edtPhoneNumber.setText(user.phoneNumber.toString())
                binding.edtPhoneNumber.setSelection(binding.edtPhoneNumber.text?.length ?: 0)
                // Matching is case-sensitive, so only exactly Female selects that button; any
                // other value, including null, shows Male.
                if (user.gender.equals("Female", false)) {
                    binding.rbFemale.isChecked = true
                } else {
                    binding.rbMale.isChecked = true
                }

                // An empty or missing birth date leaves the field untouched.
                if (!user.birthDate.isNullOrEmpty()) {
                    binding.edtDOB.setText(user.birthDate)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Source 1 asks for the camera permission and source 2 opens the gallery; any other value does
     * nothing. On Android 14 and later the system photo picker is launched straight away, since it
     * needs no storage permission, while earlier releases first request storagePermissions.
     */
    fun requestImagePermission(source: Int) {
        when (source) {
            1 -> {
                PermissionRequest.from(this).let {
                    it.permissions = arrayOf(Manifest.permission.CAMERA)
                    it.callback = ProfilePermissionCallbacks(this, 0)
                    it.request()
                }
            }

            2 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    val request = PickVisualMediaRequest()
                    mediaPickerLauncher.launch(request)
                } else {
                    PermissionRequest.from(this).let {
                        // A copy, so the request cannot change the field's array.
                        it.permissions = storagePermissions.copyOf()
                        it.callback = ProfilePermissionCallbacks(this, 1)
                        it.request()
                    }
                }
            }
        }
    }

    /**
     * Builds the view binding by hand, with id always holding the view currently being looked up.
     * Views the binding does not store, such as the labels and radioGroup, are still required, so
     * a layout lacking one fails here rather than later.
     */
    override fun createBinding(): ActivityProfileDetailsBinding {
        val rootView = layoutInflater.inflate(R.layout.activity_profile_details, null, false)
        var id = R.id.btnDeleteAccount
        // Each required child view is looked up in turn; the first missing id is reported below
        run missingView@{
            val btnDeleteAccount =
                ViewBindings.findChildViewById<MyCustomTextView>(rootView, id) ?: return@missingView
            id = R.id.btnUpdateProfile
            val btnUpdateProfile =
                ViewBindings.findChildViewById<MyCustomTextView>(rootView, id) ?: return@missingView
            id = R.id.edtDOB
            val edtDOB =
                ViewBindings.findChildViewById<AppCompatEditText>(rootView, id) ?: return@missingView
            id = R.id.edtEmail
            val edtEmail =
                ViewBindings.findChildViewById<AppCompatEditText>(rootView, id) ?: return@missingView
            id = R.id.edtName
            val edtName =
                ViewBindings.findChildViewById<AppCompatEditText>(rootView, id) ?: return@missingView
            id = R.id.edtPhoneNumber
            val edtPhoneNumber =
                ViewBindings.findChildViewById<AppCompatEditText>(rootView, id) ?: return@missingView
            id = R.id.imageView
            ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@missingView
            id = R.id.imgProfile2
            val imgProfile2 =
                ViewBindings.findChildViewById<ShapeableImageView>(rootView, id) ?: return@missingView
            id = R.id.include
            val include = ViewBindings.findChildViewById<View>(rootView, id) ?: return@missingView
            ToolbarBinding.bind(include)
            id = R.id.layPhone
            ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@missingView
            id = R.id.lblDOB
            ViewBindings.findChildViewById<MyCustomTextView>(rootView, id) ?: return@missingView
            id = R.id.lblEmail
            ViewBindings.findChildViewById<MyCustomTextView>(rootView, id) ?: return@missingView
            id = R.id.lblName
            ViewBindings.findChildViewById<MyCustomTextView>(rootView, id) ?: return@missingView
            id = R.id.lblPhoneNumber
            ViewBindings.findChildViewById<MyCustomTextView>(rootView, id) ?: return@missingView
            id = R.id.lblSelectGender
            ViewBindings.findChildViewById<MyCustomTextView>(rootView, id) ?: return@missingView
            id = R.id.lyProgress
            val lyProgress = ViewBindings.findChildViewById<View>(rootView, id) ?: return@missingView
            val progressBinding = ProgressBinding.bind(lyProgress)
            // The root is cast, not looked up; a layout whose root is not a ConstraintLayout
            // throws ClassCastException here.
            val root = rootView as ConstraintLayout
            id = R.id.radioGroup
            ViewBindings.findChildViewById<RadioGroup>(rootView, id) ?: return@missingView
            id = R.id.rbFemale
            val rbFemale =
                ViewBindings.findChildViewById<MyCustomRadioButton>(rootView, id) ?: return@missingView
            id = R.id.rbMale
            val rbMale =
                ViewBindings.findChildViewById<MyCustomRadioButton>(rootView, id) ?: return@missingView
            id = R.id.txtChange
            ViewBindings.findChildViewById<MyCustomTextView>(rootView, id) ?: return@missingView
            return ActivityProfileDetailsBinding(
                root,
                btnDeleteAccount,
                btnUpdateProfile,
                edtDOB,
                edtEmail,
                edtName,
                edtPhoneNumber,
                imgProfile2,
                progressBinding,
                rbFemale,
                rbMale
            )
        }
        // Reached only when a lookup failed; getResourceName turns the numeric id into its full
        // resource name for the message.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * A pending handler takes the result whatever its request code. Otherwise only RESULT_OK crop
     * and camera results are acted on: a crop stores and shows the cropped file, and a camera shot
     * is sent to UCrop.
     */
    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (pendingResultHandler != null) {
            pendingResultHandler!!.handleActivityResult(requestCode, resultCode, data)
            pendingResultHandler = null
        } else {
            if (resultCode == RESULT_OK) {
                when (requestCode) {
                    UCrop.REQUEST_CROP -> if (data != null) {
                        val resultUri = UCrop.getOutput(data)
                        if (resultUri != null) {
                            // The cropped file replaces the camera path, so the next upload sends
                            // the cropped image.
                            profilePicPath = resultUri.path
                            resultUri.path
                            loadProfileImage()
                        }
                    }

                    // profilePicPath is set to the raw camera file only after startCrop succeeds,
                    // so if the crop is then cancelled the uncropped photo stays as the picture to
                    // upload. Any failure, such as a null path, is printed and leaves
                    // profilePicPath unchanged.
                    CameraLauncher.REQUEST_CAMERA -> try {
                        val filePath = CameraLauncher.getImagePath(
                            this,
                            requestCode,
                            data,
                            resultCode
                        )
                        val file = File(filePath!!)
                        val profileFileUri = Uri.fromFile(file)
                        ImageLoader.startCrop(profileFileUri, this)
                        profilePicPath = filePath
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                UCrop.getError(data!!)
            }
        }
    }

    /**
     * Shows the pending local picture when there is one and otherwise falls back to the cached
     * remote picture; with neither, the view is left as it is.
     */
    fun loadProfileImage() {
        if (profilePicPath != null && profilePicPath!!.isNotEmpty()) {
            ImageLoader.loadLocalImage(
                mContext,
                profilePicPath,
                R.drawable.placeholder,
                binding.imgProfile2
            )
        } else {
            preferenceManager.userModel?.let { user ->
                ImageLoader.loadImage(
                    mContext,
                    user.profilePic,
                    R.drawable.profile_placeholder,
                    binding.imgProfile2
                )
            }
        }
    }

    /**
     * Sends the text fields through LaunchRepositoryCollector on viewModelScope, so the request is
     * not tied to the activity's own scope. The loading state is set first so its collector can
     * show progress before the request starts.
     */
    fun submitProfileUpdate() {
        val param = HashMap<String, Any?>()
        param["SessionKey"] = preferenceManager.sessionKey
        param["UserGUID"] = preferenceManager.userGuid
        val user = preferenceManager.userModel
        val phone = user?.phoneNumber
        // Phone is sent only when it differs from the cached number, compared exactly against the
        // trimmed input. With no cached user the null number never equals the text, so the number
        // is always sent.
        if (!phone.equals(
                binding.edtPhoneNumber.text.toString().trim(),
                false
            )
        ) {
            param["PhoneNumber"] =
                binding.edtPhoneNumber.text.toString().trim()
        }
        param["FirstName"] =
            binding.edtName.text.toString().trim()
        // An empty field sends null rather than an empty string.
        param["BirthDate"] =
            binding.edtDOB.text.toString().ifEmpty { null }
        // Only two values are possible: Male when rbMale is checked, and Female in every other
        // case, even when neither button is checked.
        val gender =
            if (binding.rbMale.isChecked)
                "Male"
            else null
        param["Gender"] = gender ?: "Female"
        viewModel.profileUpdateState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        viewModel.viewModelScope.launch(block = LaunchRepositoryCollector(viewModel, param))

    }

    override fun onClick(v: View?) {
        when (v) {
            binding.btnUpdateProfile -> {
                // Debounce example: a tap at 5600 ms after one handled at 5000 ms gives 600 < 1000
                // and is dropped without updating lastClickTime; a tap at 6100 ms goes through.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return
                // With a pending picture only the picture is uploaded; text edits are neither
                // validated nor sent on this tap.
                if (!profilePicPath.isNullOrEmpty()) {
                    val param = HashMap<String, RequestBody?>()
                    // A null session key or GUID leaves a null body under that key.
                    param["SessionKey"] = preferenceManager.sessionKey?.let { ViewUtils.parseContent(it) }
                    param["UserGUID"] = preferenceManager.userGuid?.let { ViewUtils.parseContent(it) }
                    param["Section"] = ViewUtils.parseContent("ProfilePic")

                    val parts = ArrayList<MultipartBody.Part>()
                    profilePicPath?.takeIf { it.isNotEmpty() }?.let {
                        // A picture that is already an https URL is not sent again
                        if (profilePicPath?.startsWith("http", false) == true) {
                            if (profilePicPath?.startsWith("https", false) != true) {
                                parts.add(MultipartHelper.createFilePart("File", profilePicPath))
                            }
                        } else {
                            // Any other path is treated as a local file and attached under the
                            // part name File.
                            parts.add(MultipartHelper.createFilePart("File", profilePicPath))
                        }
                    }
                    // Loading is set before launching so the picture-state collector shows
                    // progress first.
                    viewModel.profilePicState.value = ViewState(ResourceStatus.LOADING, null, null, null)
                    viewModel.viewModelScope.launch(
                        block = LaunchListFetch(
                            viewModel,
                            param,
                            parts
                        )
                    )
                } else {
                    // The length check runs only when isEmptyWithError returns false for the phone
                    // field.
                    if (!BaseActivity.isEmptyWithError(
                            binding.edtPhoneNumber,
                            getString(R.string.error_mobile_number)
                        )
                    ) {
                        // A trimmed number shorter than 10 characters is rejected; for example
                        // 98765 has 5 and shows the invalid-number error. Inner spaces count
                        // toward the length.
                        if (binding.edtPhoneNumber.text.toString()
                                .trim().length < 10
                        ) {
                            binding.edtPhoneNumber.error = getString(
                                R.string.error_invalid_mobile_number
                            )
                        } else {
                            submitProfileUpdate()
                        }
                    }
                }
                // Stamped after either branch, including a failed validation, so any handled tap
                // starts a new 1000 ms window.
                lastClickTime = SystemClock.elapsedRealtime()
            }

            binding.btnDeleteAccount -> {
                // The confirm dialog hands the choice to ProfileActionTask; nothing is deleted in
                // this method.
                DialogHelper.showConfirmDialog(
                    mContext,
                    getString(R.string.delete_account_message),
                    getString(R.string.app_name),
                    getString(R.string.delete_account),
                    getString(R.string.cancel),
                    true,
                    ProfileActionTask(this, 3)
                )
            }

            binding.imgProfile2 -> {
                // Each option's listener receives the dialog and this activity, with 0 for camera
                // and 1 for gallery.
                val builder = BottomSheetImageSourceBinding.inflate(layoutInflater)
                val dialog = BottomSheetDialog(mContext, R.style.AppBottomSheetDialogTheme)
                dialog.setContentView(builder.root)
                dialog.show()
                builder.cameraOption.setOnClickListener(DialogOptionClickListener(dialog, this, 0))
                builder.galleryOption.setOnClickListener(DialogOptionClickListener(dialog, this, 1))
            }

            binding.edtDOB -> {
                val context: Context? = mContext
                // Worked example: if today is the 10th of a month, the latest pickable date is the
                // 9th of that month 18 years earlier; on the 1st, Calendar.add rolls back to the
                // last day of the previous month.
                val minAdultAge = Calendar.getInstance()
                minAdultAge[Calendar.YEAR] = minAdultAge[Calendar.YEAR] - 18
                // Latest selectable birth date: 18 years and one day ago
                minAdultAge.add(Calendar.DAY_OF_MONTH, -1)
                if (null != context) {
                    // The picker opens on today's date, which lies after maxDate.
                    val minDate = Calendar.getInstance()
                    val dtpd = DatePickerDialog(
                        context,
                        R.style.DatePickerTheme,
                        DateSetAdapter(
                            this
                        ),
                        minDate[Calendar.YEAR], minDate[Calendar.MONTH], minDate[Calendar.DAY_OF_MONTH]
                    )

                    dtpd.datePicker.maxDate = minAdultAge.timeInMillis
                    dtpd.show()

                    // Buttons are read only after show(), because an AlertDialog creates them when
                    // it is first shown.
                    val btnPositive = dtpd.getButton(DatePickerDialog.BUTTON_POSITIVE)
                    val btnCancel = dtpd.getButton(DatePickerDialog.BUTTON_NEGATIVE)
                    btnPositive.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.textColorBlue
                        )
                    )
                    btnCancel.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.textColorGray
                        )
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge drawing is switched on before the content view is set, and insets are then
        // routed through applyWindowInsetsListener on the root.
        enableEdgeToEdge()
        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the grant results and request code to PermissionRequest so the pending request
        // started in requestImagePermission can handle them.
        PermissionRequest.onRequestPermissionsResult(
            grantResults,
            requestCode
        )
    }

    // The picked birth date goes into its field, which submitProfileUpdate sends.
    override fun onDateSet(date: String) {
        binding.edtDOB.setText(date)
    }

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Runs during construction, before onCreate. API 34 and up asks only for
     * READ_MEDIA_VISUAL_USER_SELECTED, API 33 for READ_MEDIA_IMAGES, and older releases for read
     * and write external storage.
     */
    init {
        @Suppress("DEPRECATION")
        storagePermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            arrayOf(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }
}
