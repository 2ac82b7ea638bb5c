/*
 * Declares the Retrofit client's calls to the game server. Every method is a suspend POST whose
 * path is resolved against the client's base URL; its map parameter becomes the request body or
 * the form parts, and the decoded BaseResponse is returned. With Retrofit's suspend support, a
 * non-2xx HTTP status throws HttpException instead of returning. Callers therefore see server-side
 * failures both as exceptions and as a BaseResponse code.
 */
package com.ixmeza.fantasy.data.remote

import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.AddCashToWalletModel
import com.ixmeza.fantasy.models.AddUserPredictionModel
import com.ixmeza.fantasy.models.ApplyPromoCodeModel
import com.ixmeza.fantasy.models.BankDetailsModel
import com.ixmeza.fantasy.models.BannerListResponseModel
import com.ixmeza.fantasy.models.CheckVersionUpdateModel
import com.ixmeza.fantasy.models.ContestResponseModel
import com.ixmeza.fantasy.models.WinningPrizeResponseModel
import com.ixmeza.fantasy.models.DepositGSTCalculationModel
import com.ixmeza.fantasy.models.DownloadTeamsModel
import com.ixmeza.fantasy.models.LeaderboardResponseModel
import com.ixmeza.fantasy.models.MatchDetailsModel
import com.ixmeza.fantasy.models.MatchOverModel
import com.ixmeza.fantasy.models.MatchStatisticsModel
import com.ixmeza.fantasy.models.MatchesListResponseModel
import com.ixmeza.fantasy.models.NotificationResponseModel
import com.ixmeza.fantasy.models.OverStatisticsModel
import com.ixmeza.fantasy.models.PredictionsData
import com.ixmeza.fantasy.models.ReferralUsersDataModel
import com.ixmeza.fantasy.models.RewardHistoryResponseModel
import com.ixmeza.fantasy.models.RewardsResponseModel
import com.ixmeza.fantasy.models.SignupBonusModel
import com.ixmeza.fantasy.models.SocialLinksModel
import com.ixmeza.fantasy.models.TransactionResponseModel
import com.ixmeza.fantasy.models.UserModel
import com.ixmeza.fantasy.models.WithdrawTDSModel
import com.ixmeza.fantasy.models.WithdrawTransactionResponseModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * The game server's calls, one method per call that the flows in api.flows make, each posted to
 * the path of its own name. A request map goes as a JSON body; the uploads go as multipart forms
 * of text parts and file parts. Every answer comes in the BaseResponse envelope.
 */
interface ApiServices {

    /**
     * The sign-in maps take nullable keys and values. Retrofit rejects a null body argument with
     * IllegalArgumentException before any request is made.
     */
    @POST("apiUserSignIn")
    suspend fun apiUserSignIn(@Body params: HashMap<String?, String?>?): BaseResponse<UserModel>

    @POST("apiVerifyReferralCode")
    suspend fun apiVerifyReferralCode(@Body params: HashMap<String?, String?>?): BaseResponse<String>

    /**
     * The code checks return the full UserModel, the same type as sign-in. The resend calls return
     * BaseResponse<Any>, whose result is decoded without a model type.
     */
    @POST("apiVerifyOtpForSignIn")
    suspend fun apiVerifyOtpForSignIn(@Body params: HashMap<String, String>?): BaseResponse<UserModel>

    @POST("apiResendOtp")
    suspend fun apiResendOtp(@Body params: HashMap<String, String>): BaseResponse<Any>

    @POST("apiVerifyOtpForPhoneNumber")
    suspend fun apiVerifyOtpForPhoneNumber(@Body params: HashMap<String?, String?>?): BaseResponse<UserModel>

    @POST("apiResendOtpPhoneNumber")
    suspend fun apiResendOtpPhoneNumber(@Body params: HashMap<String, String>): BaseResponse<Any>

    /**
     * Sign-out takes a nullable map and delete-account a map of Any? values; both return
     * BaseResponse<Any>.
     */
    @POST("apiUserSignOut")
    suspend fun apiUserSignOut(@Body params: HashMap<String, String>?): BaseResponse<Any>

    @POST("apiDeleteAccount")
    suspend fun apiDeleteAccount(@Body params: HashMap<String, Any?>): BaseResponse<Any>

    /**
     * The calls taking HashMap<String, Any?> can send numbers and booleans as they are. The
     * HashMap<String, String> calls need every value already turned into text.
     */
    @POST("apiGetAppVersionDetails")
    suspend fun apiGetAppVersionDetails(@Body params: HashMap<String, Any?>): BaseResponse<CheckVersionUpdateModel>

    @POST("apiCheckState")
    suspend fun apiCheckState(@Body params: HashMap<String, Any?>): BaseResponse<Boolean>

    @POST("apiCreateFcmToken")
    suspend fun apiCreateFcmToken(@Body params: HashMap<String, Any?>): BaseResponse<Any>

    @POST("apiGetProfile")
    suspend fun apiGetProfile(@Body params: HashMap<String, Any?>): BaseResponse<UserModel>

    @POST("apiUpdateProfile")
    suspend fun apiUpdateProfile(@Body params: HashMap<String, String>): BaseResponse<Any>

    @POST("apiGetBannerList")
    suspend fun apiGetBannerList(@Body params: HashMap<String, Any?>): BaseResponse<BannerListResponseModel>

    @POST("apiGetMatches")
    suspend fun apiGetMatches(@Body params: HashMap<String, Any?>): BaseResponse<MatchesListResponseModel>

    @POST("apiGetMatchDetails")
    suspend fun apiGetMatchDetails(@Body params: HashMap<String, String>?): BaseResponse<MatchDetailsModel>

    /**
     * apiGetMatchOverList returns a bare list as its result, not a wrapper model.
     */
    @POST("apiGetMatchOverList")
    suspend fun apiGetMatchOverList(@Body params: HashMap<String, String>?): BaseResponse<ArrayList<MatchOverModel>>

    @POST("apiGetContest")
    suspend fun apiGetContest(@Body params: HashMap<String, String>?): BaseResponse<ContestResponseModel>

    /**
     * apiGetCompletedMatchStatistic takes a String map and returns one MatchStatisticsModel.
     * apiGetOverStatistics takes an Any? map and returns a list.
     */
    @POST("apiGetCompletedMatchStatistic")
    suspend fun apiGetCompletedMatchStatistic(@Body params: HashMap<String, String>): BaseResponse<MatchStatisticsModel>

    @POST("apiGetOverStatistics")
    suspend fun apiGetOverStatistics(@Body params: HashMap<String, Any?>): BaseResponse<ArrayList<OverStatisticsModel>>

    /**
     * This is the breakup that WinningPrizeCollector reads; its model reads a missing Winning key
     * as a null list.
     */
    @POST("apiGetWinningBreakup")
    suspend fun apiGetWinningBreakup(@Body params: HashMap<String, String>?): BaseResponse<WinningPrizeResponseModel>

    /**
     * Adding a prediction returns one AddUserPredictionModel, while updating returns the whole
     * ArrayList<PredictionsData>.
     */
    @POST("apiAddUserPrediction")
    suspend fun apiAddUserPrediction(@Body params: HashMap<String, String>): BaseResponse<AddUserPredictionModel>

    @POST("apiUpdateUserPrediction")
    suspend fun apiUpdateUserPrediction(@Body params: HashMap<String, String>?): BaseResponse<ArrayList<PredictionsData>>

    /**
     * The leaderboard and download calls need non-null String maps.
     */
    @POST("apiContestLeaderboard")
    suspend fun apiContestLeaderboard(@Body params: HashMap<String, String>): BaseResponse<LeaderboardResponseModel>

    @POST("apiContestDownload")
    suspend fun apiContestDownload(@Body params: HashMap<String, String>): BaseResponse<DownloadTeamsModel>

    /**
     * Of the deposit calls, only the payment confirmation returns BaseResponse<Any>; the others
     * each return their own model.
     */
    @POST("apiAddCashToWallet")
    suspend fun apiAddCashToWallet(@Body params: HashMap<String, Any?>): BaseResponse<AddCashToWalletModel>

    @POST("apiAddCashConfirmPayment")
    suspend fun apiAddCashConfirmPayment(@Body params: HashMap<String, Any?>): BaseResponse<Any>

    @POST("apiApplyPromoCode")
    suspend fun apiApplyPromoCode(@Body params: HashMap<String, Any?>): BaseResponse<ApplyPromoCodeModel>

    @POST("apiCalculateDepositGST")
    suspend fun apiCalculateDepositGST(@Body params: HashMap<String, Any?>): BaseResponse<DepositGSTCalculationModel>

    @POST("apiUpdateUserGSTNo")
    suspend fun apiUpdateUserGSTNo(@Body params: HashMap<String, String>?): BaseResponse<Boolean>

    /**
     * apiCalculateWithdrawTDS returns the same WithdrawTDSModel type that TdsDetailsDialog
     * displays. apiWithdrawWithTDS returns no model.
     */
    @POST("apiCalculateWithdrawTDS")
    suspend fun apiCalculateWithdrawTDS(@Body params: HashMap<String, Any?>): BaseResponse<WithdrawTDSModel>

    @POST("apiWithdrawWithTDS")
    suspend fun apiWithdrawWithTDS(@Body params: HashMap<String, Any?>): BaseResponse<Any>

    @POST("apiGetBankDetails")
    suspend fun apiGetBankDetails(@Body params: HashMap<String, Any?>): BaseResponse<BankDetailsModel>

    /**
     * The wallet and withdrawal histories use different map types: String values for wallet
     * transactions, Any? for withdrawals.
     */
    @POST("apiGetWalletTransaction")
    suspend fun apiGetWalletTransaction(@Body params: HashMap<String, String>): BaseResponse<TransactionResponseModel>

    @POST("apiGetWithdrawalsTransaction")
    suspend fun apiGetWithdrawalsTransaction(@Body params: HashMap<String, Any?>): BaseResponse<WithdrawTransactionResponseModel>

    /**
     * apiDownloadDepositInvoice and apiVerifyReferralCode are the two calls whose result is a
     * String.
     */
    @POST("apiDownloadDepositInvoice")
    suspend fun apiDownloadDepositInvoice(@Body params: HashMap<String, Any?>): BaseResponse<String>

    /**
     * Rewards take an Any? map and reward history a String map; each decodes into its own response
     * model.
     */
    @POST("apiGetRewards")
    suspend fun apiGetRewards(@Body params: HashMap<String, Any?>): BaseResponse<RewardsResponseModel>

    @POST("apiGetRewardHistory")
    suspend fun apiGetRewardHistory(@Body params: HashMap<String, String>): BaseResponse<RewardHistoryResponseModel>

    @POST("apiNotificationList")
    suspend fun apiNotificationList(@Body params: HashMap<String, String>): BaseResponse<NotificationResponseModel>

    @POST("apiGetReferralUsersData")
    suspend fun apiGetReferralUsersData(@Body params: HashMap<String, Any?>): BaseResponse<ReferralUsersDataModel>

    @POST("apiGetSignupBonus")
    suspend fun apiGetSignupBonus(@Body params: HashMap<String, String>): BaseResponse<SignupBonusModel>

    @POST("apiGetSocialLinks")
    suspend fun apiGetSocialLinks(@Body params: HashMap<String, String>): BaseResponse<SocialLinksModel>

    @POST("apiSendQueryForSupport")
    suspend fun apiSendQueryForSupport(@Body params: HashMap<String, String>): BaseResponse<Any>

    /**
     * A multipart upload sends every map entry as a named part and each MultipartBody.Part as
     * given. Retrofit throws IllegalArgumentException for a null part map or a null value in it,
     * and skips a null part list.
     */
    @Multipart
    @POST("apiUpdateProfilePic")
    suspend fun apiUpdateProfilePic(@PartMap params: HashMap<String, RequestBody?>?, @Part files: ArrayList<MultipartBody.Part>?): BaseResponse<Any>

    /**
     * Bank details and KYC take non-null maps and part lists, while the profile picture call's are
     * nullable.
     */
    @Multipart
    @POST("apiUpdateBankDetails")
    suspend fun apiUpdateBankDetails(@PartMap params: HashMap<String, RequestBody?>, @Part files: ArrayList<MultipartBody.Part>): BaseResponse<Any>

    @Multipart
    @POST("apiUpdateKYC")
    suspend fun apiUpdateKYC(@PartMap params: HashMap<String, RequestBody?>, @Part files: ArrayList<MultipartBody.Part>): BaseResponse<Any>
}
