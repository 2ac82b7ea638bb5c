/*
 * Collects an Aadhar number and photos of the Aadhar and PAN card sides, and submits them through
 * ContestViewModel as a multipart request. A tap on one of the four image views sets exactly one
 * pick flag, which records the slot being filled, and opens a camera/gallery bottom sheet. Crop
 * and camera results arrive in onActivityResult, which writes the image path into the flagged slot
 * and redraws the previews with refreshImages. Submitting first checks connectivity and validates
 * the number and both Aadhar images. It then builds text parameters and file parts, sets kycState
 * to LOADING and launches the upload job in viewModelScope. The two jobs that initViews starts in
 * lifecycleScope run for the lifetime of the activity.
 */
package com.ixmeza.fantasy.ui.accountVerification

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.binding2.ViewHolderState
import com.google.android.material.bottomsheet.BottomSheetDialog as ChoiceDialog
import camera.CameraLauncher
import com.google.android.material.imageview.ShapeableImageView
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.views.MyCustomTextView
import com.yalantis.ucrop.UCrop
import app.contest.ContestViewModel
import app.contest.LaunchListJob as VerifyAadharPanJob
import app.binding2.VerifyAccountBinding
import dialogs.DialogHelper
import multipart.MultipartHelper
import okhttp3.MultipartBody
import okhttp3.RequestBody
import helpers.Helpers
import app.util2.ImageLoader
import ui.imagecrop.ImagePicker
import java.io.File
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import app.binding2.BottomSheetImageSourceBinding
import app.binding2.ProgressBinding
import app.media.ResultDispatcher as MediaPickerCallback
import app.media.VerifyAccountClickListener
import app.media.VerifyPermissionHandler
import app.media.VerifyStateCollectJob
import app.media.VerifyUpdateCollectJob
import app.network.ResourceStatus
import app.network.ViewState
import permissions.PermissionRequest
import app.util.ViewUtils
import edgetoedge.EdgeToEdgeHelper

class VerifyAccountActivity : Hilt_VerifyAccountActivity<VerifyAccountBinding>(), View.OnClickListener {
    /**
     * Local path or URL of the Aadhar front image. Null or empty means nothing has been picked,
     * and both submit validation and refreshImages treat it that way.
     */
    var aadharFrontPath: String? = null

    var aadharBackPath: String? = null

    /**
     * The PAN paths are filled and previewed the same way as the Aadhar ones, but submit
     * validation and the upload parts built in onClick only use the Aadhar paths.
     */
    var panFrontPath: String? = null

    var panBackPath: String? = null

    /**
     * After any tap on an image slot, onClick leaves exactly one of these four flags true.
     * onActivityResult copies the returned path into every slot whose flag is set, so the flags
     * must always be reset together.
     */
    var pickAadharFront = false

    var pickAadharBack = false

    var pickPanFront = false

    var pickPanBack = false

    /**
     * When this is non-null, the next activity result goes to it instead of the crop and camera
     * handling, and it is then cleared.
     */
    @JvmField
    var imagePicker: ImagePicker? = null

    /**
     * viewModels() creates the view model lazily in this activity's ViewModelStore, so the same
     * instance survives configuration changes.
     */
    val contestViewModel: ContestViewModel by viewModels()

    /**
     * The permission set depends on the platform level. API 34 and up ask for user-selected visual
     * media, API 33 asks for media images, and older versions ask for read and write external
     * storage. For example, on API 33 the array holds one entry, and on API 30 it holds two.
     */
    val storagePermissions: Array<String>
        get() {
            val permissions = ArrayList<String>()
            if (Build.VERSION.SDK_INT >= 34) {
                permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
            } else if (Build.VERSION.SDK_INT >= 33) {
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            return permissions.toTypedArray()
        }

    /**
     * registerForActivityResult must be called before the activity reaches CREATED. Declaring it
     * as a property initializer satisfies that, because it runs when the activity is constructed.
     * Picked media is delivered to MediaPickerCallback.
     */
    val activityLauncher =
        this.registerForActivityResult(
            ActivityResultContracts.PickVisualMedia(),
            MediaPickerCallback<Uri?>(this, 0),
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Edge-to-Edge
        EdgeToEdgeHelper.enable(this)

        setContentView(binding.root)

        // Apply Status Bar Icon Color
        setLightStatusBar(false)

        // Apply window insets listener
        applyWindowInsetsListener(binding.root)
    }

    /**
     * Each id is looked up in nesting order, and the first one that is missing throws a
     * NullPointerException naming its resource. For example, if edtPanNumber is absent, the error
     * names it after btnSubmitDetails and edtAadharNumber have already been found. The returned
     * binding holds the root, the submit button, the Aadhar field, the progress binding and the
     * four upload images.
     */
    override fun createBinding(): VerifyAccountBinding {
        val inflater = getLayoutInflater()
        val view = inflater.inflate(R.layout.activity_verify_account, null, false)

        val btnSubmitDetailsView = DialogHelper.findChildView(R.id.btnSubmitDetails, view) as MyCustomTextView?
        if (btnSubmitDetailsView != null) {
            val edtAadharNumberView = DialogHelper.findChildView(R.id.edtAadharNumber, view) as AppCompatEditText?
            if (edtAadharNumberView != null) {
                val edtPanNumberView = DialogHelper.findChildView(R.id.edtPanNumber, view) as AppCompatEditText?
                if (edtPanNumberView != null) {
                    val imgIBtnView = DialogHelper.findChildView(R.id.imgIBtn, view) as AppCompatImageView?
                    if (imgIBtnView != null) {
                        val imgRightBtnView = DialogHelper.findChildView(R.id.imgRightBtn, view) as AppCompatImageView?
                        if (imgRightBtnView != null) {
                            val imgRightBtn2View = DialogHelper.findChildView(R.id.imgRightBtn2, view) as AppCompatImageView?
                            if (imgRightBtn2View != null) {
                                val imgRightBtn3View = DialogHelper.findChildView(R.id.imgRightBtn3, view) as AppCompatImageView?
                                if (imgRightBtn3View != null) {
                                    val includeView = DialogHelper.findChildView(R.id.include, view)
                                    if (includeView != null) {
                                        ViewHolderState.bind(includeView)
                                        val layAadharCardView = DialogHelper.findChildView(R.id.layAadharCard, view) as ConstraintLayout?
                                        if (layAadharCardView != null) {
                                            val layBottomDescriptionView = DialogHelper.findChildView(R.id.layBottomDescription, view) as ConstraintLayout?
                                            if (layBottomDescriptionView != null) {
                                                val layPanCardView = DialogHelper.findChildView(R.id.layPanCard, view) as ConstraintLayout?
                                                if (layPanCardView != null) {
                                                    val lblAadharCardVerificationView = DialogHelper.findChildView(R.id.lblAadharCardVerification, view) as MyCustomTextView?
                                                    if (lblAadharCardVerificationView != null) {
                                                        val lblMsgAadharView = DialogHelper.findChildView(R.id.lblMsgAadhar, view) as MyCustomTextView?
                                                        if (lblMsgAadharView != null) {
                                                            val lblMsgPanView = DialogHelper.findChildView(R.id.lblMsgPan, view) as MyCustomTextView?
                                                            if (lblMsgPanView != null) {
                                                                val lblPanCardVerificationView = DialogHelper.findChildView(R.id.lblPanCardVerification, view) as MyCustomTextView?
                                                                if (lblPanCardVerificationView != null) {
                                                                    val lyProgressBinding = DialogHelper.findChildView(R.id.lyProgress, view)
                                                                    // A missing progress layout throws here, so
                                                                    // ProgressBinding.bind is never handed null.
                                                                    if (lyProgressBinding == null) view.getResources().getResourceName(R.id.lyProgress).let { throw NullPointerException("Missing required view with ID: $it") }
                                                                    val progressBinding = ProgressBinding.bind(lyProgressBinding)
                                                                    // The cast throws ClassCastException unless the
                                                                    // inflated root is a ConstraintLayout.
                                                                    val consAddBack = view as ConstraintLayout
                                                                    val txtMsg1View = DialogHelper.findChildView(R.id.txtMsg1, view) as MyCustomTextView?
                                                                    if (txtMsg1View != null) {
                                                                        val txtMsg2View = DialogHelper.findChildView(R.id.txtMsg2, view) as MyCustomTextView?
                                                                        if (txtMsg2View != null) {
                                                                            val txtMsg3View = DialogHelper.findChildView(R.id.txtMsg3, view) as MyCustomTextView?
                                                                            if (txtMsg3View != null) {
                                                                                val txtMsg4View = DialogHelper.findChildView(R.id.txtMsg4, view) as MyCustomTextView?
                                                                                if (txtMsg4View != null) {
                                                                                    val uploadImageAadharBackView = DialogHelper.findChildView(R.id.uploadImageAadharBack, view) as ShapeableImageView?
                                                                                    if (uploadImageAadharBackView != null) {
                                                                                        val uploadImageAadharFrontView = DialogHelper.findChildView(R.id.uploadImageAadharFront, view) as ShapeableImageView?
                                                                                        if (uploadImageAadharFrontView != null) {
                                                                                            val uploadImagePanBackView = DialogHelper.findChildView(R.id.uploadImagePanBack, view) as ShapeableImageView?
                                                                                            if (uploadImagePanBackView != null) {
                                                                                                val uploadImagePanFrontView = DialogHelper.findChildView(R.id.uploadImagePanFront, view) as ShapeableImageView?
                                                                                                if (uploadImagePanFrontView != null) {
                                                                                                    return VerifyAccountBinding(
                                                                                                        lytMain = consAddBack,
                                                                                                        btnSubmitDetails = btnSubmitDetailsView,
                                                                                                        edtAadharNumber = edtAadharNumberView,
                                                                                                        lyProgressBinding = progressBinding,
                                                                                                        uploadImageAadharBack = uploadImageAadharBackView,
                                                                                                        uploadImageAadharFront = uploadImageAadharFrontView,
                                                                                                        uploadImagePanBack = uploadImagePanBackView,
                                                                                                        uploadImagePanFront = uploadImagePanFrontView,
                                                                                                    )
                                                                                                }
                                                                                                view.getResources().getResourceName(R.id.uploadImagePanFront).let { throw NullPointerException("Missing required view with ID: $it") }
                                                                                            } else {
                                                                                                view.getResources().getResourceName(R.id.uploadImagePanBack).let { throw NullPointerException("Missing required view with ID: $it") }
                                                                                            }
                                                                                        } else {
                                                                                            view.getResources().getResourceName(R.id.uploadImageAadharFront).let { throw NullPointerException("Missing required view with ID: $it") }
                                                                                        }
                                                                                    } else {
                                                                                        view.getResources().getResourceName(R.id.uploadImageAadharBack).let { throw NullPointerException("Missing required view with ID: $it") }
                                                                                    }
                                                                                } else {
                                                                                    view.getResources().getResourceName(R.id.txtMsg4).let { throw NullPointerException("Missing required view with ID: $it") }
                                                                                }
                                                                            } else {
                                                                                view.getResources().getResourceName(R.id.txtMsg3).let { throw NullPointerException("Missing required view with ID: $it") }
                                                                            }
                                                                        } else {
                                                                            view.getResources().getResourceName(R.id.txtMsg2).let { throw NullPointerException("Missing required view with ID: $it") }
                                                                        }
                                                                    } else {
                                                                        view.getResources().getResourceName(R.id.txtMsg1).let { throw NullPointerException("Missing required view with ID: $it") }
                                                                    }
                                                                } else {
                                                                    view.getResources().getResourceName(R.id.lblPanCardVerification).let { throw NullPointerException("Missing required view with ID: $it") }
                                                                }
                                                            } else {
                                                                view.getResources().getResourceName(R.id.lblMsgPan).let { throw NullPointerException("Missing required view with ID: $it") }
                                                            }
                                                        } else {
                                                            view.getResources().getResourceName(R.id.lblMsgAadhar).let { throw NullPointerException("Missing required view with ID: $it") }
                                                        }
                                                    } else {
                                                        view.getResources().getResourceName(R.id.lblAadharCardVerification).let { throw NullPointerException("Missing required view with ID: $it") }
                                                    }
                                                } else {
                                                    view.getResources().getResourceName(R.id.layPanCard).let { throw NullPointerException("Missing required view with ID: $it") }
                                                }
                                            } else {
                                                view.getResources().getResourceName(R.id.layBottomDescription).let { throw NullPointerException("Missing required view with ID: $it") }
                                            }
                                        } else {
                                            view.getResources().getResourceName(R.id.layAadharCard).let { throw NullPointerException("Missing required view with ID: $it") }
                                        }
                                    } else {
                                        view.getResources().getResourceName(R.id.include).let { throw NullPointerException("Missing required view with ID: $it") }
                                    }
                                } else {
                                    view.getResources().getResourceName(R.id.imgRightBtn3).let { throw NullPointerException("Missing required view with ID: $it") }
                                }
                            } else {
                                view.getResources().getResourceName(R.id.imgRightBtn2).let { throw NullPointerException("Missing required view with ID: $it") }
                            }
                        } else {
                            view.getResources().getResourceName(R.id.imgRightBtn).let { throw NullPointerException("Missing required view with ID: $it") }
                        }
                    } else {
                        view.getResources().getResourceName(R.id.imgIBtn).let { throw NullPointerException("Missing required view with ID: $it") }
                    }
                } else {
                    view.getResources().getResourceName(R.id.edtPanNumber).let { throw NullPointerException("Missing required view with ID: $it") }
                }
            } else {
                view.getResources().getResourceName(R.id.edtAadharNumber).let { throw NullPointerException("Missing required view with ID: $it") }
            }
        } else {
            view.getResources().getResourceName(R.id.btnSubmitDetails).let { throw NullPointerException("Missing required view with ID: $it") }
        }
    }

    override fun initViews() {
        val title = this.getString(R.string.verify_account)
        this.setupToolbar(R.drawable.ic_back, title)
        // All five views share this activity as their click listener, and onClick tells them apart
        // by reference identity.
        this.binding.uploadImageAadharFront.setOnClickListener(this)
        this.binding.uploadImageAadharBack.setOnClickListener(this)
        this.binding.uploadImagePanFront.setOnClickListener(this)
        this.binding.uploadImagePanBack.setOnClickListener(this)
        this.binding.btnSubmitDetails.setOnClickListener(this)
        // Both jobs run in lifecycleScope, so they are cancelled when the activity is destroyed.
        // They run concurrently with no order guaranteed between them.
        this.lifecycleScope.launch { VerifyUpdateCollectJob(this@VerifyAccountActivity).invoke() }
        this.lifecycleScope.launch { VerifyStateCollectJob(this@VerifyAccountActivity).invoke() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A pending imagePicker takes priority over every request code, including crop and camera.
        if (this.imagePicker != null) {
            this.imagePicker!!.handleActivityResult(requestCode, resultCode, data)
            // Clearing the picker makes it consume exactly one result, so later results reach the
            // request-code switch below.
            this.imagePicker = null
            return
        }
        // Cancelled results and results other than a crop error leave every image path unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // The cropped file's path goes into the slot chosen in onClick, then every
                // non-empty preview is reloaded.
                UCrop.REQUEST_CROP -> {
                    if (data != null) {
                        // If UCrop reports no output Uri, nothing is stored and the previews are
                        // not refreshed.
                        val resultUri = UCrop.getOutput(data)
                        if (resultUri != null) {
                            if (this.pickAadharFront) {
                                // The path of the file Uri is stored rather than the Uri itself,
                                // because refreshImages and the multipart builder both take a path
                                // string.
                                this.aadharFrontPath = resultUri.path
                            }
                            if (this.pickAadharBack) {
                                this.aadharBackPath = resultUri.path
                            }
                            if (this.pickPanFront) {
                                this.panFrontPath = resultUri.path
                            }
                            if (this.pickPanBack) {
                                this.panBackPath = resultUri.path
                            }
                            this.refreshImages()
                        }
                    }
                }
                CameraLauncher.REQUEST_CAMERA -> {
                    try {
                        // Any exception from here to the refresh is caught and printed. If it is
                        // thrown before the assignments, the slots keep their old paths.
                        val mImagePath = CameraLauncher.getImagePath(this, requestCode, data, resultCode)
                        val file = if (mImagePath != null) File(mImagePath) else null
                        val imageUri = Uri.fromFile(file)
                        // The captured file is handed to the media scanner before its path is
                        // stored in the chosen slot.
                        ImageLoader.scanImageUri(imageUri, this)
                        if (this.pickAadharFront) {
                            this.aadharFrontPath = mImagePath
                        }
                        if (this.pickAadharBack) {
                            this.aadharBackPath = mImagePath
                        }
                        if (this.pickPanFront) {
                            this.panFrontPath = mImagePath
                        }
                        if (this.pickPanBack) {
                            this.panBackPath = mImagePath
                        }
                        this.refreshImages()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            val intent = data!!
            // The error Throwable is read from the intent, but its return value is not used.
            UCrop.getError(intent)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Grant results are forwarded by request code so that PermissionRequest can route them to
        // the callback of the request that asked.
        PermissionRequest.handleResult(grantResults, requestCode)
    }

    override fun onClick(v: View?) {
        val ctx: Context? = this.mContext
        // Identity comparison works because each binding view is a single instance for the
        // activity's lifetime. For example, tapping the PAN back image sets only pickPanBack, so a
        // later crop result lands in panBackPath.
        if (v === this.binding.uploadImageAadharFront) {
            this.pickAadharFront = true
            this.pickAadharBack = false
            this.pickPanFront = false
            this.pickPanBack = false
            this.showImageSourceDialog(ctx)
        } else if (v === this.binding.uploadImageAadharBack) {
            this.pickAadharFront = false
            this.pickAadharBack = true
            this.pickPanFront = false
            this.pickPanBack = false
            this.showImageSourceDialog(ctx)
        } else if (v === this.binding.uploadImagePanFront) {
            this.pickAadharFront = false
            this.pickAadharBack = false
            this.pickPanFront = true
            this.pickPanBack = false
            this.showImageSourceDialog(ctx)
        } else if (v === this.binding.uploadImagePanBack) {
            this.pickAadharFront = false
            this.pickAadharBack = false
            this.pickPanFront = false
            this.pickPanBack = true
            this.showImageSourceDialog(ctx)
        } else if (v === this.binding.btnSubmitDetails) {
            // Check internet connection
            try {
                val connMgr =
                    ctx?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                val info = connMgr?.activeNetworkInfo
                // With no active or connecting network, submit returns silently, showing neither a
                // message nor the loader.
                if (info == null || !(info.isConnectedOrConnecting)) {
                    return // No internet - do nothing
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return // Error - do nothing
            }

            // Validation
            var isValid = true

            // Aadhar Number Validation
            val aadharNumberTextInputLayout = this.getString(R.string.error_aadhar_number)
            // The trim lambda strips every character up to and including a space, so input made
            // only of spaces or control characters counts as empty. In that case the field gets
            // focus and an error.
            if (TextUtils.isEmpty(this.binding.edtAadharNumber.getText()
                    .toString().trim { it <= ' ' })
            ) {
                this.binding.edtAadharNumber.requestFocus()
                this.binding.edtAadharNumber.setError(aadharNumberTextInputLayout)
                isValid = false
            } else {
                val aadharInput =
                    this.binding.edtAadharNumber.getText().toString().trim()
                // The pattern is anchored and needs exactly twelve ASCII digits. "123456789012"
                // matches, while "1234 5678 9012" (fourteen characters) and an eleven-digit number
                // do not.
                val aadharNumberStr = "^[0-9]{12}$"
                var aadharNumberPattern: Boolean
                aadharNumberPattern = if (aadharInput == null) false
                else Pattern.compile(aadharNumberStr).matcher(aadharInput).matches()

                if (!aadharNumberPattern) {
                    this.binding.edtAadharNumber.requestFocus()
                    val aadharVal = this.getString(R.string.error_valid_aadhar_number)
                    this.binding.edtAadharNumber.setError(aadharVal)
                    isValid = false
                } else {
                    // Aadhar Card Images Validation
                    if ((this.aadharFrontPath == null) || (this.aadharFrontPath!!.length == 0)) {
                        val aadharImageVal = this.getString(R.string.error_aadhar_image)
                        if (ctx != null && aadharImageVal != null && Helpers.trimmedLength(aadharImageVal) != 0) {
                            DialogHelper.showToast(ctx, aadharImageVal)
                        }
                        isValid = false
                    } else if ((this.aadharBackPath == null) || (this.aadharBackPath!!.length == 0)) {
                        val aadharImageVal = this.getString(R.string.error_aadhar_image)
                        if (ctx != null && aadharImageVal != null && Helpers.trimmedLength(aadharImageVal) != 0) {
                            DialogHelper.showToast(ctx, aadharImageVal)
                        }
                        isValid = false
                    }
                }
            }

            // Stop if validation fails
            if (!isValid) {
                return
            }

            // Hide soft keyboard
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Any failure while hiding the keyboard is ignored. A null current focus passes a null
            // token.
            try {
                imm.hideSoftInputFromWindow(this.window.currentFocus?.windowToken, 0)
            } catch (_: Exception) {
            }

            // Set the values
            val params = HashMap<String, RequestBody?>()
            val sessionKey = this.preferenceManager.getSessionKey()
            params["SessionKey"] = if (sessionKey != null) ViewUtils.parseContent(sessionKey) else null
            val userGuid = this.preferenceManager.getUserGuid()
            params["UserGUID"] = if (userGuid != null) ViewUtils.parseContent(userGuid) else null

            val aadharNumberText =
                this.binding.edtAadharNumber.getText()?.trim().toString()
            // This is the same trimmed text that passed the twelve-digit pattern above.
            params["AadharCardNumber"] = ViewUtils.parseContent(aadharNumberText)

            // Document Images
            val verificationDocs = ArrayList<MultipartBody.Part>()

            // AadharFront
            if (this.aadharFrontPath != null && this.aadharFrontPath!!.length != 0) {
                val aadharFrontPath = this.aadharFrontPath
                if (aadharFrontPath != null && aadharFrontPath.startsWith(
                        "http",
                        false
                    )
                ) {
                    val aadharFrontPathHttps = this.aadharFrontPath
                    // Paths that are already https URLs are not sent again
                    if (aadharFrontPathHttps == null || !aadharFrontPathHttps.startsWith(
                            "https",
                            false
                        )
                    ) {
                        verificationDocs.add(MultipartHelper.createFilePart("Aadhar", this.aadharFrontPath))
                    }
                } else {
                    // Local image path, send it
                    verificationDocs.add(MultipartHelper.createFilePart("Aadhar", this.aadharFrontPath))
                }
            }

            // AadharBack
            if (this.aadharBackPath != null && this.aadharBackPath!!.length != 0) {
                val aadharBackPath = this.aadharBackPath
                if (aadharBackPath != null && aadharBackPath.startsWith(
                        "http",
                        false
                    )
                ) {
                    val aadharBackPathHttps = this.aadharBackPath
                    // Paths that are already https URLs are not sent again
                    if (aadharBackPathHttps == null || !aadharBackPathHttps.startsWith(
                            "https",
                            false
                        )
                    ) {
                        // The back image goes under the "AadharBack" field name, while the front
                        // uses "Aadhar".
                        verificationDocs.add(MultipartHelper.createFilePart("AadharBack", this.aadharBackPath))
                    }
                } else {
                    // Local image path, send it
                    verificationDocs.add(MultipartHelper.createFilePart("AadharBack", this.aadharBackPath))
                }
            }

            // Show Loader
            val viewModel = contestViewModel
            // LOADING is set before the job is launched, so anything collecting kycState sees the
            // loading state before any result.
            viewModel.kycState.value = ViewState(ResourceStatus.LOADING, null, null, null)

            // viewModelScope belongs to the view model rather than the activity, so the upload
            // continues across configuration changes.
            viewModel.viewModelScope.launch(block = VerifyAadharPanJob(viewModel, params, verificationDocs))
        }
    }

    fun showImageSourceDialog(ctx: Context?) {
        // Each call inflates a fresh sheet and dialog, so repeated taps do not reuse an earlier
        // dialog.
        val bottomSheetImageSourceBinding = BottomSheetImageSourceBinding.inflate(this.getLayoutInflater())
        val dialog = ChoiceDialog(this, R.style.AppBottomSheetDialogTheme)
        dialog.setContentView(bottomSheetImageSourceBinding.root)
        dialog.show()

        // The camera option gets a listener built with 0 and the gallery option one built with 1.
        // Each listener also receives the dialog.
        bottomSheetImageSourceBinding.cameraOption.setOnClickListener(VerifyAccountClickListener(dialog, this, 0))
        bottomSheetImageSourceBinding.galleryOption.setOnClickListener(VerifyAccountClickListener(dialog, this, 1))
    }

    /**
     * Type 1 asks for the camera and type 2 for gallery access. Any other value does nothing.
     */
    fun requestPermission(permissionType: Int) {
        when (permissionType) {
            1 -> {
                val request = PermissionRequest.create(this)
                request.permissions = arrayOf(Manifest.permission.CAMERA)
                // The camera request asks only for CAMERA, and its outcome goes to
                // VerifyPermissionHandler built with 0.
                request.callback = VerifyPermissionHandler(this, 0)
                request.request()
            }

            2 -> {
                // On API 34 and up, the system photo picker is launched straight away with no
                // runtime permission request. Its result goes to the callback registered in
                // activityLauncher.
                if (Build.VERSION.SDK_INT >= 34) {
                    val intent = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    activityLauncher.launch(intent)
                } else {
                    // Below API 34, the getter supplies the storage permissions for the running
                    // API level. The copy gives the request its own array, and the outcome goes to
                    // VerifyPermissionHandler built with 1.
                    val storagePermissions: Array<String> = this.storagePermissions
                    val request = PermissionRequest.create(this)
                    request.permissions = storagePermissions.copyOf()
                    request.callback = VerifyPermissionHandler(this, 1)
                    request.request()
                }
            }
        }
    }

    /**
     * Every non-empty slot is reloaded, not only the one just picked. Slots whose paths are null
     * or empty are not passed to ImageLoader, so their views keep whatever they showed before.
     */
    fun refreshImages() {
        val ctx = this.mContext
        if (this.aadharFrontPath != null && this.aadharFrontPath!!.length != 0) {
            ImageLoader.load(
                ctx,
                this.aadharFrontPath!!,
                R.drawable.placeholder,
                this.binding.uploadImageAadharFront
            )
        }
        if (this.aadharBackPath != null && this.aadharBackPath!!.length != 0) {
            ImageLoader.load(
                ctx,
                this.aadharBackPath!!,
                R.drawable.placeholder,
                this.binding.uploadImageAadharBack
            )
        }
        if (this.panFrontPath != null && this.panFrontPath!!.length != 0) {
            ImageLoader.load(
                ctx,
                this.panFrontPath!!,
                R.drawable.placeholder,
                this.binding.uploadImagePanFront
            )
        }
        if (this.panBackPath != null && this.panBackPath!!.length != 0) {
            ImageLoader.load(
                ctx,
                this.panBackPath!!,
                R.drawable.placeholder,
                this.binding.uploadImagePanBack
            )
        }
    }
}
