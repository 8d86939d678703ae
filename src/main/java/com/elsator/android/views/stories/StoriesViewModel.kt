/*
 * Passes story requests to a StoriesModule that reports back to this view model, which forwards
 * each callback to the activity. The constructor casts activity to StoriesModule.Listener, so any
 * other type throws ClassCastException.
 */
package com.elsator.android.views.stories

import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.data.model.StoriesApiResponse
import com.elsator.android.views.base.BasePaymentViewModel

class StoriesViewModel(activity: Any) : BasePaymentViewModel(activity), StoriesModule.Listener {

    private val module = StoriesModule(this)
    private val listener: StoriesModule.Listener = activity as StoriesModule.Listener

    fun fetchStories(tab: ElsatorTab? = null) {
        module.fetchStories(tab)
    }

    override fun onStoriesApiSuccess(response: StoriesApiResponse) {
        listener.onStoriesApiSuccess(response)
    }

    override fun onStoriesApiFailure(code: Int, message: String) {
        listener.onStoriesApiFailure(code, message)
    }

    fun postWatchedStories(storyId: Int) {
        module.postWatchedStories(storyId)
    }
}
