/*
 * Handles the short link fetched for a shareable item. It writes the link onto the item, then
 * builds a ShareManager for the activity with a listener that drives the share progress dialog.
 * The listener shows the dialog when sharing begins, updates its percentage while the task runs,
 * and dismisses and clears it when done. A failed request shows the server message, and an empty
 * link shows a generic error.
 */
package com.elsator.android.views.base

import com.elsator.android.R
import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.Answer
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CommunityPost
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoContentUnitActivity
import com.elsator.android.manager.ShareManager
import com.elsator.android.utils.CommonUtil
import retrofit2.Response

/**
 * type is the item being shared, and packageName is passed through to ShareManager unchanged.
 */
class BaseActivityGetShortLinkCallback(
        private val type: Any,
        private val activity: BaseActivity,
        private val packageName: String,
) : CallbackWrapper<Response<User>>() {
    override fun onFailure(code: Int, message: String) {
        activity.showToast(message, 0)
    }

    override fun onSuccess(t: Response<User>) {
        if (CommonUtil.textIsNotEmpty(t.body()?.shortLink)) {
            // Each supported model stores the link in its own field, and VideoContentUnitActivity
            // uses seriesShortLink. A type that matches none of these branches is still shared,
            // but no link is stored on it.
            when (type) {
                is VideoContentUnit -> {
                    type.shortLink = t.body()?.shortLink
                }
                is Category -> {
                    type.shortLink = t.body()?.shortLink
                }
                is Series -> {
                    type.shortLink = t.body()?.shortLink
                }
                is VideoContentUnitActivity -> {
                    type.seriesShortLink = t.body()?.shortLink
                }
                is User -> {
                    type.shortLink = t.body()?.shortLink
                }
                is CommunityPost -> {
                    type.shortLink = t.body()?.shortLink
                }
                is Answer -> {
                    type.shortLink = t.body()?.shortLink
                }
            }
            // Assigning to activity.shareManager replaces any manager the activity held before.
            activity.shareManager = ShareManager(activity, type, object : ShareManager.ShareListener {
                override fun onShareTaskInitiated() {
                    activity.shareTaskProgressDialog()
                }

                override fun onShareTaskCompleted(shareStatus: Boolean?) {
                    if (!activity.isFinishing) {
                        // Clearing the reference after dismissal makes a later completion or
                        // progress callback do nothing.
                        if (activity.shareDialog != null) {
                            activity.shareDialog?.dismiss()
                            activity.shareDialog = null
                        }
                    }
                }

                override fun onUpdateSharePercentage(percentage: Int, count: Int) {
                    if (!activity.isFinishing) {
                        activity.shareDialog?.let {
                            it.updateProgress(percentage)
                        }
                    }
                }
            }, packageName)
        } else {
            activity.showToast(activity.getString(R.string.something_went_wrong), 0)
        }
    }
}
