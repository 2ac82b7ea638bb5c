/*
 * Turns each ViewState from a view-model flow into changes on a BaseActivity: it shows or hides
 * the progress view, fills the bottom sheet, saves version data and shows error dialogs. The kind
 * given at construction picks the branch: 0 handles the restricted-state check, and any other
 * value handles the app version check. Within a branch, the state's status chooses loading,
 * success or error handling, and other statuses are ignored. The collector keeps no state of its
 * own beyond the binding, activity and kind it was built with.
 */
package app.observers

import android.view.View
import dialogs.DialogHelper
import errors.ErrorMessages
import app.binding2.ProgressBinding
import app.network.ResourceStatus
import app.network.ViewState
import app.util.ViewUtils
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.CheckVersionUpdateModel
import com.ixmeza.fantasy.ui.base.BaseActivity
import helpers.Helpers
import kotlinx.coroutines.flow.FlowCollector

/**
 * kind is read on every emit, so an instance always stays on the branch fixed at construction; the
 * shown callers pass 0 and 1.
 */
class ResultStateCollector(
    private val binding: ProgressBinding,
    private val activity: BaseActivity<*>,
    private val kind: Int
) : FlowCollector<ViewState<*>> {

    override suspend fun emit(value: ViewState<*>) {
        when (kind) {
            // stateCheckState: restricted-state check
            0 -> {
                when (value.status) {
                    ResourceStatus.SUCCESS -> {
                        ViewUtils.hide(binding.progressView)
                        // The cast accepts null, so a missing body and any code other than 200
                        // both fall into the restricted branch.
                        val res = value.data as BaseResponse<*>?
                        if (res?.responseCode == 200) {
                            // With code 200, locationPermissionState becomes 0, the location part
                            // of the bottom sheet is hidden, and the KYC section is shown under
                            // its title.
                            activity.locationPermissionState = 0
                            activity.bottomSheetBinding?.locationLayout?.visibility = View.GONE
                            activity.bottomSheetBinding?.titleKycText?.text =
                                activity.getString(R.string.kyc)
                            activity.bottomSheetBinding?.kycSection?.let {
                                ViewUtils.show(it)
                            }
                        } else {
                            // State 3 is set before the sheet is filled with the restricted-state
                            // title, message, button text and image.
                            activity.locationPermissionState = 3
                            val errorTitle =
                                activity.getString(
                                    R.string.oh_you_are_from_restricted_state
                                )
                            val errorDescription =
                                activity.getString(R.string.not_allowed_to_play_on_this_app_message)
                            val errorButtonContent =
                                activity.getString(R.string.play_for_free_instead)
                            activity.setBottomSheetContent(
                                errorTitle,
                                errorDescription,
                                errorButtonContent,
                                R.drawable.error_restricted_state
                            )
                        }
                    }

                    ResourceStatus.LOADING -> {
                        ViewUtils.show(binding.progressView)
                    }

                    ResourceStatus.ERROR -> {
                        ViewUtils.hide(binding.progressView)
                        // A state without a throwable only hides the progress view; with one, the
                        // mapped message is shown in a dialog unless its trimmed length is 0.
                        value.throwable?.let {
                            ErrorMessages.forThrowable(activity.mContext, it)
                            val context = activity.mContext
                            val error =
                                ErrorMessages.forThrowable(
                                    context,
                                    it
                                )
                            if (Helpers.trimmedLength(error) != 0)
                                DialogHelper.showMessage(context, error)
                        }
                    }

                    else -> {}
                }
            }

            // appVersionState: app version check
            else -> {
                when (value.status) {
                    ResourceStatus.SUCCESS -> {
                        ViewUtils.hide(binding.progressView)
                        // Both casts accept null, so a missing body or result skips both saving
                        // and the dialog.
                        val res = value.data as BaseResponse<*>?
                        val version = res?.result as CheckVersionUpdateModel?
                        version?.let {
                            // The model is saved before the version comparison, so it is stored
                            // whether or not the update dialog appears.
                            activity.getPreferenceManager().save(it)
                            if (it.androidAppVersion > 10) {
                                activity.showUpdateDialog()
                            }
                        }
                    }

                    ResourceStatus.LOADING -> {
                        ViewUtils.show(binding.progressView)
                    }

                    ResourceStatus.ERROR -> {
                        ViewUtils.hide(binding.progressView)
                        // In this branch the throwable is only passed to
                        // ErrorMessages.forThrowable, and no dialog follows.
                        value.throwable?.let {
                            ErrorMessages.forThrowable(
                                activity.mContext,
                                it
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
