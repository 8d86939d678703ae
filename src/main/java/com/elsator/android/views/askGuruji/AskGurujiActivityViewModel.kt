/*
 * Lets an activity issue ask-Guruji requests through a module whose callbacks come back to this
 * view model, which forwards each one unchanged to the activity. The activity must implement
 * AskGurujiActivityModule.Listener, or the cast during construction throws ClassCastException.
 */
package com.elsator.android.views.askGuruji

import android.util.Log

import com.elsator.android.data.model.AskGurujiAPIResponse
import com.elsator.android.data.model.AskGurujiChat
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.base.BaseViewModel

class AskGurujiActivityViewModel(activity: BaseActivity) : BaseViewModel(), AskGurujiActivityModule.Listener {

    /**
     * Passing this makes the view model the module's listener, so results pass through here before
     * reaching the activity.
     */
    private val module: AskGurujiActivityModule = AskGurujiActivityModule(this)
    private val listener: AskGurujiActivityModule.Listener = activity as AskGurujiActivityModule.Listener


    fun askGurujiPost(query: String? = null) {
        module.askGurujiPost(query)
    }

    fun askGurujiGetAudio(item: AskGurujiChat) {
        module.askGurujiGetAudio(item)
    }

    override fun onAskGurujiApiSuccess(response: AskGurujiAPIResponse) {

        Log.d("loadingAudio","-----6")
        listener.onAskGurujiApiSuccess(response)
    }

    override fun onAskGurujiApiFailure(code: Int, message: String) {
        listener.onAskGurujiApiFailure(code, message)
    }

    override fun onAskGurujigetAudioSuccess(item: AskGurujiChat) {

        Log.d("loadingAudio","-----12")
        listener.onAskGurujigetAudioSuccess(item)
    }

    override fun onAskGurujigetAudioFailure(code: Int, message: String, item: AskGurujiChat) {
        listener.onAskGurujigetAudioFailure(code, message, item)
    }
}
