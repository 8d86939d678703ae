/*
 * Relays profile requests from the fragment to SelfProfileModule and passes the module's results
 * back. Each request method forwards its arguments unchanged to module. The module reports to this
 * view model as its listener, and each success or failure override hands the same values on to the
 * fragment. The fragment given to the constructor must therefore implement
 * SelfProfileModule.Listener.
 */
package com.elsator.android.views.selfProfile

import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.BulkDeleteRequest
import com.elsator.android.data.model.EmptyResponse
import com.elsator.android.data.model.QualityRateBody
import com.elsator.android.data.model.ReportIssueRequestBody
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.User
import com.elsator.android.data.model.UserResponse
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel

class SelfProfileViewModel(fragment: BaseFragment) : BaseViewModel(),
    SelfProfileModule.Listener {
    /**
     * Built with this view model as its listener, so every module result arrives here first, never
     * directly at the fragment.
     */
    private val module = SelfProfileModule(this)
    /**
     * This is a hard cast, so a fragment that is not a SelfProfileModule.Listener throws
     * ClassCastException when the view model is created.
     */
    private val listener = fragment as SelfProfileModule.Listener
    override fun onUserQualityRatedAPISuccess(response: User) {
        listener.onUserQualityRatedAPISuccess(response)
    }

    override fun onUserQualityRatedAPIFailure(code: Int, message: String) {
        listener.onUserQualityRatedAPIFailure(code, message)
    }

    /**
     * The result comes back through onUserQualityRatedAPISuccess with the updated User, or through
     * onUserQualityRatedAPIFailure.
     */
    fun qualityRateUser(userId: Int, body: QualityRateBody) {
        module.qualityRateUser(userId, body)
    }

    override fun onUserFollowUnfollowSuccess(response: User, action: String) {
        listener.onUserFollowUnfollowSuccess(response, action)
    }

    /**
     * The failure carries back the same user and action that were sent, so the receiver can tell
     * which follow request failed.
     */
    override fun onUserFollowUnfollowFailure(
        code: Int,
        message: String,
        user: User,
        action: String
    ) {
        listener.onUserFollowUnfollowFailure(code, message, user, action)
    }

    fun followUnfollowUser(user: User, action: String) {
        module.followUnfollowUser(user, action)
    }

    override fun onFetchProfileSeriesSuccess(response: SeriesApiResponse) {
        listener.onFetchProfileSeriesSuccess(response)
    }

    override fun onFetchProfileSeriesFailure(code: Int, message: String) {
        listener.onFetchProfileSeriesFailure(code, message)
    }

    /**
     * page and limit pass through unchanged. Results arrive in onFetchProfileSeriesSuccess or
     * onFetchProfileSeriesFailure.
     */
    fun fetchProfileSeries(page: Int, limit: Int) {
        module.fetchProfileSeries(page, limit)
    }

    override fun onUserVideoContentUnitsAPISuccess(response: VideoContentUnitsApiResponse) {
        listener.onUserVideoContentUnitsAPISuccess(response)
    }

    override fun onUserVideoContentUnitsAPIFailure(code: Int, message: String) {
        listener.onUserVideoContentUnitsAPIFailure(code, message)
    }

    /**
     * Same paging pattern as fetchProfileSeries, reported through the video content unit
     * callbacks.
     */
    fun fetchUserVideoContentUnits(page: Int, limit: Int) {
        module.fetchUserVideoContentUnits(page, limit)
    }

    /**
     * The logout flag from the module is handed on untouched.
     */
    override fun onGetMeApiSuccess(response: UserResponse, logout: Boolean) {
        listener.onGetMeApiSuccess(response, logout)
    }

    override fun onGetMeApiFailure(code: Int, message: String) {
        listener.onGetMeApiFailure(code, message)
    }

    fun getMe() {
        module.getMe()
    }

    /**
     * Reports through onBulkDeleteAPISuccess or onBulkDeleteAPIFailure, not through the
     * single-delete callbacks.
     */
    fun bulkDelete(ids: BulkDeleteRequest) {
        module.bulkDelete(ids)
    }

    override fun onDeleteAPISuccess(code: Int, videoSlug: String) {
        listener.onDeleteAPISuccess(code, videoSlug)
    }

    override fun onDeleteAPIFailure(code: Int, message: String, videoSlug: String) {
        listener.onDeleteAPIFailure(code, message, videoSlug)
    }

    /**
     * The module receives the position, but both delete callbacks return only the code and slug.
     * The result must therefore be matched by slug.
     */
    fun deleteVideo(position: Int, slug: String) {
        module.deleteVideo(position, slug)
    }

    override fun onBulkDeleteAPISuccess(response: BasicResponse) {
        listener.onBulkDeleteAPISuccess(response)
    }

    override fun onBulkDeleteAPIFailure(code: Int, message: String) {
        listener.onBulkDeleteAPIFailure(code, message)
    }

    /**
     * Success arrives in onSeriesDeleteSuccess with an EmptyResponse.
     */
    fun deleteSeries(slug: String) {
        module.deleteSeries(slug)
    }

    override fun onSeriesDeleteSuccess(response: EmptyResponse) {
        listener.onSeriesDeleteSuccess(response)
    }

    override fun onSeriesDeleteFailure(code: Int, message: String) {
        listener.onSeriesDeleteFailure(code, message)
    }

    /**
     * Reporting and blocking take the same body type but report through separate callback pairs.
     */
    fun reportUser(reportIssueRequestBody: ReportIssueRequestBody) {
        module.reportUser(reportIssueRequestBody)
    }

    override fun onReportIssueAPISuccess() {
        listener.onReportIssueAPISuccess()
    }

    override fun onReportIssueAPIFailure(code: Int, message: String) {
        listener.onReportIssueAPIFailure(code, message)
    }

    fun blockUser(body: ReportIssueRequestBody) {
        module.blockUser(body)
    }

    override fun onUserBlockedAPISuccess() {
        listener.onUserBlockedAPISuccess()
    }

    override fun onUserBlockedAPIFailure(code: Int, message: String) {
        listener.onUserBlockedAPIFailure(code, message)
    }

    override fun onVideoSequenceAPISuccess(response: SeriesApiResponse) {
        listener.onVideoSequenceAPISuccess(response)
    }

    override fun onVideoSequenceAPIFailure(code: Int, message: String) {
        listener.onVideoSequenceAPIFailure(code, message)
    }


    override fun onBulkCategoryUpdateAPISuccess() {
        listener.onBulkCategoryUpdateAPISuccess()
    }

    override fun onBulkCategoryUpdateAPIFailure(code: Int, message: String) {
        listener.onBulkCategoryUpdateAPIFailure(code, message)
    }

    /**
     * Results come through onBulkCategoryUpdateAPISuccess or onBulkCategoryUpdateAPIFailure.
     */
    fun updateBulkCategory(
        categoryId: Int,
        userId: Int
    ) {
        module.updateBulkCategory(categoryId, userId)
    }

    /**
     * The series slug and the list of video ids go to the module as given.
     */
    fun addBulkVideosInSeries(slug: String, ids: ArrayList<Int>) {
        module.addBulkVideosInSeries(slug, ids)
    }
}
