/*
 * Links a video screen to a VideoActivityModule in both directions. Public request methods pass
 * their arguments unchanged to the module. Every result the module reports comes back through the
 * Listener overrides, and each override passes its values unchanged to the activity. The view
 * model keeps no response state of its own and only relays calls. Requests start at the activity
 * and results end there, with the module in between; the module receives this view model as its
 * listener when it is built.
 */
package com.elsator.android.views.videoActivity

import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.EmptyResponse
import com.elsator.android.data.model.ReportIssueRequestBody
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SeriesRatingAPIResponse
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.views.base.BasePaymentViewModel

/**
 * The activity is typed Any but must also implement VideoActivityModule.Listener, because the
 * constructor casts it to that type. Any other object makes construction fail with a
 * ClassCastException. The same activity is also handed to BasePaymentViewModel.
 */
class VideoActivityViewModel(activity: Any) : BasePaymentViewModel(activity), VideoActivityModule.Listener {
    /**
     * Passing this makes the view model the module's listener, so the module's results arrive in
     * the overrides below.
     */
    private val module = VideoActivityModule(this)
    /**
     * Every override forwards to this reference with the same arguments in the same order. Nothing
     * is filtered, retried or stored on the way.
     */
    private val listener = activity as VideoActivityModule.Listener

    override fun onSeriesAPISuccess(response: SeriesApiResponse) {
        listener.onSeriesAPISuccess(response)
    }

    override fun onSeriesAPIFailure(code: Int, message: String) {
        listener.onSeriesAPIFailure(code, message)
    }

    override fun onLikeDislikeSuccess(response: VideoContentUnit, action: String) {
        listener.onLikeDislikeSuccess(response, action)
    }

    /**
     * Failure callbacks that name an item, such as this one with slug and action, hand those
     * identifiers back along with the error code and message. This lets the activity match a
     * failure to the request that caused it.
     */
    override fun onLikeDislikeFailure(code: Int, message: String, slug: String, action: String) {
        listener.onLikeDislikeFailure(code, message, slug, action)
    }

    /**
     * The fetchLikeDislikes value from the module reaches the activity alongside the response,
     * unmodified.
     */
    override fun onSimilarSeriesAPISuccess(response: SeriesApiResponse, fetchLikeDislikes: String?) {
        listener.onSimilarSeriesAPISuccess(response, fetchLikeDislikes)
    }

    override fun onSimilarSeriesAPIFailure(code: Int, message: String) {
        listener.onSimilarSeriesAPIFailure(code, message)
    }

    override fun onGetFeedbackOptionsSuccess(response: SeriesRatingAPIResponse) {
        listener.onGetFeedbackOptionsSuccess(response)
    }

    override fun onGetFeedbackOptionsFailure(code: Int, message: String) {
        listener.onGetFeedbackOptionsFailure(code, message)
    }

    override fun onFeedbackSubmittedSuccess() {
        listener.onFeedbackSubmittedSuccess()
    }

    override fun onFeedbackSubmittedFailure(code: Int, message: String) {
        listener.onFeedbackSubmittedFailure(code, message)
    }

    override fun onAutoPlaySeriesAPISuccess(response: SeriesApiResponse) {
        listener.onAutoPlaySeriesAPISuccess(response)
    }

    override fun onAutoPlaySeriesAPIFailure(code: Int, message: String) {
        listener.onAutoPlaySeriesAPIFailure(code, message)
    }

    override fun onSeriesLikeDislikeSuccess(response: SeriesApiResponse, action: String) {
        listener.onSeriesLikeDislikeSuccess(response, action)
    }

    override fun onSeriesLikeDislikeFailure(code: Int, message: String, sourceSlug: String, action: String) {
        listener.onSeriesLikeDislikeFailure(code, message, sourceSlug, action)
    }

    override fun onSeriesDeleteSuccess(response: EmptyResponse) {
        listener.onSeriesDeleteSuccess(response)
    }

    override fun onSeriesDeleteFailure(code: Int, message: String) {
        listener.onSeriesDeleteFailure(code, message)
    }

    override fun onSaveUnsaveSuccess(action: String) {
        listener.onSaveUnsaveSuccess(action)
    }

    override fun onSaveUnsaveFailure(code: Int, message: String, action: String) {
        listener.onSaveUnsaveFailure(code, message, action)
    }

    override fun onSeriesFeedbackAPISuccess(user: User?) {
        listener.onSeriesFeedbackAPISuccess(user)
    }

    override fun onSeriesFeedbackAPIFailure(code: Int, message: String) {
        listener.onSeriesFeedbackAPIFailure(code, message)
    }

    override fun onVideoCUDeleteAPISuccess(id: Int, videoSlug: String, response: BasicResponse) {
        listener.onVideoCUDeleteAPISuccess(id, videoSlug, response)
    }

    /**
     * The argument order here is code, slug, id, message, unlike the success callback's id,
     * videoSlug, response. Each order is kept exactly as received, so swapping positions on either
     * side would mix up the values.
     */
    override fun onVideoCUDeleteAPIFailure(code: Int, slug: String, id: Int, message: String) {
        listener.onVideoCUDeleteAPIFailure(code, slug, id, message)
    }

    override fun onReportIssueAPISuccess() {
        listener.onReportIssueAPISuccess()
    }

    override fun onReportIssueAPIFailure(code: Int, message: String) {
        listener.onReportIssueAPIFailure(code, message)
    }

    override fun onItemShareSuccess() {
        listener.onItemShareSuccess()
    }

    override fun onItemShareFailure(code: Int, message: String) {
        listener.onItemShareFailure(code, message)
    }

    override fun onQuizSubmitAPISuccess(resultCode: Int) {
        listener.onQuizSubmitAPISuccess(resultCode)
    }

    override fun onQuizSubmitAPIFailure(code: Int, message: String) {
        listener.onQuizSubmitAPIFailure(code, message)
    }

    override fun onBlockUserAPISuccess() {
        listener.onBlockUserAPISuccess()
    }

    override fun onBlockUserAPIFailure(code: Int, message: String) {
        listener.onBlockUserAPIFailure(code, message)
    }

    /**
     * Calls module.fetchSimilarSeries with only id and slug. This is the same module method that
     * fetchSimilarSeries uses, minus the recommendation slot.
     */
    fun fetchVideoContentUnits(id: Int, slug: String? = null) {
        module.fetchSimilarSeries(id, slug)
    }

    fun fetchAutoPlaySeries(slug: String, videoSlug: String? = null) {
        module.fetchAutoPlaySeries(slug, videoSlug)
    }

    fun fetchSimilarSeries(id: Int, slug: String? = null, recommendationSlot: String? = null) {
        module.fetchSimilarSeries(id, slug, recommendationSlot)
    }

    /**
     * analyticsEventSuffix has no default even though the parameters before it do. Callers must
     * either pass every argument positionally or name analyticsEventSuffix; null is accepted.
     */
    fun fetchSeriesRecommendations(id: Int, slug: String? = null, recommendationSlot: String? = null, analyticsEventSuffix: String?) {
        module.fetchSeriesRecommendations(id, slug, recommendationSlot, analyticsEventSuffix)
    }

    fun fetchSeries(slug: String, seriesRank: Int, from: String? = null, fetchLikeDislikes: String? = null) {
        module.fetchSeries(slug, seriesRank, from, fetchLikeDislikes)
    }

    fun likeDislike(slug: String, action: String) {
        module.likeDislike(slug, action)
    }

    fun getFeedbackOptions() {
        module.getFeedbackOptions()
    }

    fun submitSeriesFeedback(series: Series?, feedbackString: String?, rating: Int?) {
        module.submitSeriesFeedback(series, feedbackString, rating)
    }

    /**
     * A call with exactly three arguments matches both overloads, and Kotlin picks the previous
     * one because it needs no default value. Only calls that supply feedbackSelectionArray, even
     * as an explicit null, reach this overload.
     */
    fun submitSeriesFeedback(series: Series?, feedbackString: String?, rating: Int?, feedbackSelectionArray: ArrayList<String>? = null) {
        module.submitSeriesFeedback(series, feedbackString, rating, feedbackSelectionArray)
    }

    fun followUnfollowShow(slug: String, action: String) {
        module.followUnfollowShow(slug, action)
    }

    /**
     * Both values default to null, so calling postPremiumUserOnboarding() with no arguments sends
     * two nulls to the module.
     */
    fun postPremiumUserOnboarding(onboardingRank : Int? = null, optedPayment : Boolean? = null) {
        module.postPremiumUserOnboarding(onboardingRank, optedPayment)
    }

    fun seriesLikeDislike(slug: String, action: String) {
        module.seriesLikeDislike(slug, action)
    }

    /**
     * Every parameter is nullable and defaults to null. The view model does not check that
     * reviewId is present before forwarding.
     */
    fun reviewLikeDislike(reviewId: String? = null, liked: Boolean? = null, disliked: Boolean? = null, action: String? = null) {
        module.reviewLikeDislike(reviewId, liked, disliked, action)
    }

    fun deleteSeries(slug: String) {
        module.deleteSeries(slug)
    }

    fun deleteVideoCU(id: Int, slug: String) {
        module.deleteVideoCU(id, slug)
    }

    fun saveUnSaveSeries(id: Int, action: String) {
        module.saveUnSaveSeries(id, action)
    }

    fun seriesFeedback(rating: Int?, feedbackComment: String? = null, seriesSlug: String? = null, action: String? = null) {
        module.seriesFeedback(rating, feedbackComment, seriesSlug, action)
    }

    /**
     * reportIssue, socialReport and blockUser all take a ReportIssueRequestBody, but only
     * reportIssue also passes a reportType to the module.
     */
    fun reportIssue(reportIssueRequestBody: ReportIssueRequestBody, reportType: String) {
        module.reportIssue(reportIssueRequestBody, reportType)
    }

    fun socialReport(reportIssueRequestBody: ReportIssueRequestBody) {
        module.socialReport(reportIssueRequestBody)
    }

    fun itemShare(videoCUId: Int, itemType: String) {
        module.itemShare(videoCUId, itemType)
    }

    fun blockUser(reportIssueRequestBody: ReportIssueRequestBody) {
        module.blockUser(reportIssueRequestBody)
    }
}
