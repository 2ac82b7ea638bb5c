package com.ixmeza.fantasy.ui.bankDetails

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.viewModels
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import edgetoedge.EdgeToEdgeHelper
import app.binding2.BankDetailsBinding
import camera.CameraLauncher
import app.bankdetails.ObserveFirstStateFlow
import app.bankdetails.ObserveSecondStateFlow
import app.contest.BankDetailsFetch
import app.contest.listSyncLauncher
import app.contest.ResponseStateViewModel
import dialogs.DialogHelper
import multipart.MultipartHelper
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.util2.ImageLoader
import app.binding2.BottomSheetImageSourceBinding
import app.network.ResourceStatus
import app.network.ViewState
import permissions.PermissionRequest
import ui.imagecrop.ImagePicker
import com.google.android.material.bottomsheet.BottomSheetDialog as ChoiceDialog
import helpers.Helpers
import app.util.ViewUtils
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.models.BankDetailsModel
import com.ixmeza.fantasy.models.UserModel
import com.ixmeza.fantasy.ui.base.BaseActivity
import com.yalantis.ucrop.UCrop
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.regex.Pattern

/**
 * Activity for adding and managing bank account details.
 *
 * This screen allows users to:
 * - Add bank account details (account holder name, account number, bank name, IFSC)
 * - Upload and crop passbook image
 * - Edit existing bank details
 *
 * Features:
 * - Image picker (camera/gallery)
 * - UCrop for image editing
 * - Form validation for all fields
 * - Bank details API integration
 *
 */
@AndroidEntryPoint
class BankDetailsActivity : Hilt_BankDetailsActivity<BankDetailsBinding>(), View.OnClickListener {

  companion object {
    const val DEFAULT_CODE = 0
  }

  var lastClickTime: Long = 0
  var passbookImagePath: String? = null
  var pendingResultHandler: ImagePicker? = null
  var bankDetails: BankDetailsModel? = null
  val viewModel: ResponseStateViewModel by viewModels()

  /**
   * List of permissions required for image picker based on Android version.
   *
   * - Android 14+ (API 34): Uses READ_MEDIA_VISUAL_USER_SELECTED
   * - Android 13 (API 33): Uses READ_MEDIA_IMAGES
   * - Android 12 and below: Uses READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE
   */
  val requiredPermissions = when {
    // The branches test >= from the newest API level down, so each device gets exactly one
    // permission set.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> arrayOf(
      Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
    )
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
    else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
  }

  /**
   * ActivityResultLauncher for picking an image from the gallery on Android 14+.
   */
  val permissionLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
    // The picked image goes on to cropping
    if (uri != null) {
      ImageLoader.startCrop(uri, this)
    }
  }

  /**
   * Requests the permissions for the camera (1) or the gallery (2) and then opens the picker.
   */
  fun checkAndRequestPermission(requestCode: Int) {
    when (requestCode) {
      1 -> {
        // For camera, only CAMERA permission (no storage permission needed)
        val request = PermissionRequest.with(this)
        request.permissions = arrayOf(Manifest.permission.CAMERA)
        // The camera opens only once the camera permission result has been dispatched to this
        // callback. Its photo comes back with request code 99.
        request.callback = {
          CameraLauncher.openCamera(this@BankDetailsActivity)
        }
        request.request()
      }
      2 -> {
        // Android 14+ uses the photo picker; older versions request the media/storage permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
          // On Android 14 and later the system photo picker is used with no runtime permission
          // request. Its result goes straight to cropping through permissionLauncher.
          permissionLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else {
          val request = PermissionRequest.with(this)
          request.permissions = arrayOf(*requiredPermissions)
          request.callback = {
            CameraLauncher.showChooseImage(this@BankDetailsActivity,
              { _, handler -> pendingResultHandler = handler },
              { showPassbookImage() })
          }
          request.request()
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    EdgeToEdgeHelper.enable(this)
    setContentView(binding.root)
    setLightStatusBar(false)
    applyWindowInsetsListener(binding.root)
  }

  override fun createBinding(): BankDetailsBinding = BankDetailsBinding.inflate(layoutInflater)

  override fun initViews() {
    // The extra is read but its value is not used.
    intent.getStringExtra("EXTRA_IS_FROM")
    setupToolbar(R.drawable.ic_back, getString(R.string.bank_details))

    val user: UserModel? = preferenceManager.user
    // Bank details cached on the stored user are shown at once. The server response replaces them
    // when it arrives.
    showBankDetails(user?.mediaBANK?.mediaCaptionDetails)

    // Set the OnClickListeners
    binding.imgPassbook.setOnClickListener(this)
    binding.btnSave.setOnClickListener(this)

    // My Bank Details
    val myBankDetailsParams: HashMap<String, Any?> = HashMap()
    myBankDetailsParams["SessionKey"] = preferenceManager.sessionKey
    // LOADING is set before the fetch and before the collectors start, so the progress view is
    // visible when collection begins.
    viewModel.deleteState.value = ViewState(ResourceStatus.LOADING, null, null, null)
    viewModel.viewModelScope.launch { BankDetailsFetch(viewModel, myBankDetailsParams).run() }

    lifecycleScope.launch { ObserveFirstStateFlow(this@BankDetailsActivity) }
    lifecycleScope.launch { ObserveSecondStateFlow(this@BankDetailsActivity) }
  }

  /**
   * This method is binding the bank details.
   * */
  fun showBankDetails(bankDetailsModel: BankDetailsModel?) {
    if (bankDetailsModel != null) {
      // Any non-null model replaces bankDetails, including the cached one shown from initViews. A
      // null model leaves the form and bankDetails unchanged.
      bankDetails = bankDetailsModel

      // Show the image of the bank passbook
      ImageLoader.loadImage(mContext, bankDetailsModel.mediaURL, R.drawable.placeholder, binding.imgPassbook)

      // Binding Bank Details fields
      binding.edtName.setText(bankDetailsModel.accountHolderName)
      binding.edtAccNo.setText(bankDetailsModel.accountNumber)
      // The confirm field is filled with the same number, so unchanged loaded details pass the
      // match check.
      binding.edtConfirmAccNo.setText(bankDetailsModel.accountNumber)
      binding.edtBankName.setText(bankDetailsModel.bankName)
      binding.edtIFSCCode.setText(bankDetailsModel.iFSCCode)
    }
  }

  /**
   * This method is showing the passbook image
   */
  fun showPassbookImage() {
    val path = passbookImagePath
    // With no local image path, the user's profile picture is shown instead.
    if (path.isNullOrEmpty()) {
      val user = preferenceManager.user
      if (user != null) {
        ImageLoader.loadImage(mContext, user.profilePic, R.drawable.profile_placeholder, binding.imgPassbook)
      }
    } else {
      ImageLoader.loadLocalImage(mContext, path, R.drawable.placeholder, binding.imgPassbook)
    }
  }

  @Deprecated("Deprecated in Activity")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Check if there's a pending result handler
    if (pendingResultHandler != null) {
      pendingResultHandler?.handleActivityResult(requestCode, resultCode, data)
      pendingResultHandler = null
      return  // Exit early to prevent double processing
    }
    // Fallback when there is no pending handler
    when (resultCode) {
      RESULT_OK -> {
        when (requestCode) {
          UCrop.REQUEST_CROP -> {
            val resultUri: Uri? = data?.let { UCrop.getOutput(it) }
            if (resultUri != null) {
              // The cropped file's path becomes the image that is uploaded on save.
              passbookImagePath = resultUri.path
              val imgPath: String? = resultUri.path
              showPassbookImage()
            }
          }
          // The captured file is sent to cropping. Its raw path is kept until the crop result
          // replaces it. Any failure here is only logged.
          CameraLauncher.REQUEST_CAMERA -> try {
            val imagePath: String? = CameraLauncher.getImagePath(this@BankDetailsActivity, requestCode, data, resultCode)
            // Handle the image path or Uri
            val resultUri: Uri = Uri.fromFile(imagePath?.let { File(it) })
            ImageLoader.startCrop(resultUri, this@BankDetailsActivity)
            passbookImagePath = imagePath
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
      }
      UCrop.RESULT_ERROR -> {
        UCrop.getError(data!!)
      }
    }

  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Permission results are passed on to PermissionRequest so the callback set in
    // checkAndRequestPermission can run.
    PermissionRequest.dispatchResult(grantResults, requestCode)
  }

  override fun onClick(v: View?) {
    when {
      v == binding.btnSave -> {
        // Mis-clicking prevention using the effective threshold: 1000ms
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
          return
        }
        if (isBankDetailsValid) {
          // Form Parameters
          val formParams: HashMap<String, RequestBody?> = HashMap()
          // If there is no session key, the value stays null rather than being converted.
          formParams["SessionKey"] = preferenceManager.sessionKey?.let { ViewUtils.toFormValue(it) }
          formParams["AccountHolderName"] = ViewUtils.toFormValue(binding.edtName.text?.trim().toString())
          formParams["AccountNumber"] = ViewUtils.toFormValue(binding.edtAccNo.text?.trim().toString())
          formParams["BankName"] = ViewUtils.toFormValue(binding.edtBankName.text?.trim().toString())
          formParams["IFSCCode"] = ViewUtils.toFormValue(binding.edtIFSCCode.text?.trim().toString())

          // Form Files: only a local image is uploaded, not one already on the server
          val formFiles: ArrayList<MultipartBody.Part> = ArrayList()
          if (!passbookImagePath.isNullOrEmpty()) {
            val path = passbookImagePath
            if (path.isNullOrEmpty() || !path.startsWith("http://", false) && !path.startsWith("https://", false)) {
              val key = "PassbookImage"
              val value = passbookImagePath
              formFiles.add(MultipartHelper.createFilePart(key, value))
            }
          }
          // [LOADING]:
          viewModel.refreshState.value = ViewState(ResourceStatus.LOADING, null, null, null)
          viewModel.viewModelScope.listSyncLauncher(viewModel, formParams, formFiles)
        }
        lastClickTime = SystemClock.elapsedRealtime()
      }
      v == binding.imgPassbook -> {
        // Opens the image source chooser (Camera, Gallery)
        val picker: BottomSheetImageSourceBinding = BottomSheetImageSourceBinding.inflate(
          layoutInflater
        )

        val dialog: ChoiceDialog = ChoiceDialog(
          mContext, R.style.AppBottomSheetDialogTheme
        )
        dialog.setContentView(picker.root)
        dialog.show()

        // setOnClickListener for the ImagePicker(Camera, Gallery)
        picker.cameraOption.setOnClickListener {
          // The chooser is dismissed before the permission request or picker appears.
          if (dialog.isShowing) dialog.dismiss()
          checkAndRequestPermission(1)
        }
        picker.galleryOption.setOnClickListener {
          if (dialog.isShowing) dialog.dismiss()
          checkAndRequestPermission(2)
        }
      }
    }
  }

  /**
   * Validates the form and shows the first error found.
   */
  private val isBankDetailsValid: Boolean
    get() {
      val context = mContext
      var accountNo: String = binding.edtAccNo.text.toString().trim()
      val ifscCode: String = binding.edtIFSCCode.text?.trim().toString()

      // Check if there is neither a picked image nor one already saved
      val isNewBankDetails: Boolean =
        passbookImagePath.isNullOrEmpty() && bankDetails?.mediaURL.isNullOrEmpty()

      // Validate the passbook image
      if (isNewBankDetails) {
        val message = getString(R.string.error_passbook_image)
        // The dialog is shown only when a context is available and the message is not empty.
        // Validation fails either way.
        if (context != null && Helpers.trimmedLength(message) != 0) {
          DialogHelper.showMessage(context, message)
        }
        return false
      }

      // Validate the Account Holder Name
      if (BaseActivity.isEditTextEmpty(binding.edtName)) {
        binding.edtName.requestFocus()
        binding.edtName.error = getString(R.string.error_enter_your_name)
        return false
      }
      // Validate the Account Number
      else if (BaseActivity.isEditTextEmpty(binding.edtAccNo)) {
        binding.edtAccNo.requestFocus()
        binding.edtAccNo.error = getString(R.string.error_enter_your_acc_no)
        return false
      } else if (!Pattern.compile("^\\d{9,18}$").matcher(accountNo).matches()) {
        binding.edtAccNo.requestFocus()
        binding.edtAccNo.error = getString(R.string.error_invalid_acc_no)
        return false
      }
      // Validate the Confirm Account Number
      if (BaseActivity.isEditTextEmpty(binding.edtConfirmAccNo)) {
        binding.edtConfirmAccNo.requestFocus()
        binding.edtConfirmAccNo.error = getString(R.string.error_enter_confirm_acc_no)
        return false
      } else if (binding.edtAccNo.text.toString() != binding.edtConfirmAccNo.text.toString()) {
        val message = getString(R.string.error_enter_confirm_acc_no_not_match)
        if (context != null && Helpers.trimmedLength(message) != 0) {
          DialogHelper.showMessage(context, message)
        }
        return false
      }
      // Validate the Bank Name
      if (BaseActivity.isEditTextEmpty(binding.edtBankName)) {
        binding.edtBankName.requestFocus()
        binding.edtBankName.error = getString(R.string.error_enter_bank_name)
        return false
      }
      // Validate the IFSC code
      else if (BaseActivity.isEditTextEmpty(binding.edtIFSCCode)) {
        binding.edtIFSCCode.requestFocus()
        binding.edtIFSCCode.error = getString(R.string.error_enter_ifsc_code)
        return false
      } else if (!Pattern.compile("^[A-Z]{4}0[A-Z0-9]{6}$").matcher(ifscCode).matches()) {
        val message = getString(R.string.error_invalid_ifsc_code)
        if (context != null && Helpers.trimmedLength(message) != 0) {
          DialogHelper.showMessage(context, message)
        }
        return false
      }
      return true
    }

}
