/*
 * Draws each emitted referral-users state onto a ReferralDashboardActivity. LOADING shows the
 * progress overlay. SUCCESS hides it, then either fills the activity's shared referralItems list
 * with three level rows plus the summary and deposit texts, or shows the empty state. ERROR hides
 * progress and content and shows an error message. It writes to views and the adapter directly, so
 * emissions must arrive on the main thread.
 */
package app.refer

import android.view.View
import app.util.ViewUtils
import errors.ErrorMessages
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.ReferralDashboardModel
import com.ixmeza.fantasy.models.ReferralUsersDataModel
import com.ixmeza.fantasy.ui.refer.ReferralDashboardActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ReferralDashboardStateRenderer(
    val activity: ReferralDashboardActivity,
    val scope: CoroutineScope
) : FlowCollector<ViewState<*>> {

    override suspend fun emit(state: ViewState<*>) {

        val data = state.data

        when (state.status) {

            ResourceStatus.LOADING -> {
                ViewUtils.showView(activity.binding.progressOverlay.progressView)
            }

            ResourceStatus.SUCCESS -> {
                ViewUtils.hideView(activity.binding.progressOverlay.progressView)

                // Unchecked cast; when data is null, nothing else changes after the progress view
                // is hidden.
                val response = data as BaseResponse<ReferralUsersDataModel>?
                if (response != null) {
                    // Only responseCode 200 with a non-null result.response fills the list.
                    // Another code, or a missing response, hides the content and puts
                    // response.message in the empty state.
                    if (response.responseCode == 200) {
                        val responseData = response.result?.response

                        if (responseData != null) {
                            activity.referralCode = responseData.referralCode
                            // Build list (L1, L2, L3)
                            val translatedItems = activity.referralItems
                            // Cleared first, so each emission replaces the rows instead of
                            // appending; the list then holds exactly the three rows L1, L2 and L3.
                            translatedItems.clear()
                            translatedItems.add(
                                ReferralDashboardModel(
                                    "L1",
                                    responseData.firstLevel,
                                    responseData.firstPercentage,
                                    responseData.fristLevelTotalWinningAmount
                                )
                            )
                            translatedItems.add(
                                ReferralDashboardModel(
                                    "L2",
                                    responseData.secondLevel,
                                    responseData.secondPercentage,
                                    responseData.secondLevelTotalWinningAmount
                                )
                            )
                            translatedItems.add(
                                ReferralDashboardModel(
                                    "L3",
                                    responseData.thirdLevel,
                                    responseData.thirdPercentage,
                                    responseData.thirdLevelTotalWinningAmount
                                )
                            )
                            activity.referralAdapter?.notifyDataSetChanged()
                            // Sums each row's level as an integer, counting null or non-numeric
                            // values as 0; levels "3", "x" and "2" give 5.
                            val totalReferrals = translatedItems.sumOf { (it as ReferralDashboardModel?)?.level?.toIntOrNull() ?: 0 }

                            translatedItems.fold(0.0) { acc, model ->
                                acc + ((model as ReferralDashboardModel?)?.amount?.toDoubleOrNull() ?: 0.0)
                            }

                            // For referral code ABC and 5 referrals, this reads "ABC - (5)".
                            activity.binding.summaryText.text =
                                activity.referralCode + " - " + "(" + totalReferrals + ")"
                            // emptyText is reused here to show the formatted total referral
                            // deposit.
                            activity.binding.emptyText.text = ViewUtils.formatCurrency(activity.mContext, responseData.totalReferralsDeposit, true)

                            ViewUtils.showView(activity.binding.contentLayout)
                            // Passes GONE for both visibility arguments while the content is
                            // shown.
                            activity.updateEmptyState(View.GONE, response.message, View.GONE)
                        } else {
                            ViewUtils.hideView(activity.binding.contentLayout)
                            activity.updateEmptyState(View.VISIBLE, response.message, View.GONE)
                        }
                    } else {
                        ViewUtils.hideView(activity.binding.contentLayout)
                        activity.updateEmptyState(View.VISIBLE, response.message, View.GONE)
                    }
                }
            }

            ResourceStatus.ERROR -> {
                ViewUtils.hideView(activity.binding.progressOverlay.progressView)
                ViewUtils.hideView(activity.binding.contentLayout)

                val t = state.throwable
                // A throwable takes precedence and is turned into text by ErrorMessages. Without
                // one, the message of any BaseResponse in data is used, which may be null.
                if (t != null) {
                    ErrorMessages.getErrorMessage(activity.mContext, t)
                    activity.updateEmptyState(View.VISIBLE, ErrorMessages.getErrorMessage(activity.mContext, t), View.VISIBLE)
                } else {
                    val response = data as BaseResponse<*>?
                    activity.updateEmptyState(View.VISIBLE, response?.message, View.VISIBLE)
                }
            }

            else -> {
                // Any other status only hides the progress view, leaving the content and empty
                // state as they were.
                ViewUtils.hideView(activity.binding.progressOverlay.progressView)
                val response = data as BaseResponse<*>?
                response?.message
            }
        }

    }
}
