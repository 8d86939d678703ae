/*
 * Sends the ask-Guruji network calls and reports each outcome to a Listener. Each method runs only
 * while connected, subscribes on the io scheduler, delivers on the main thread and adds its
 * subscription to mAppDisposable. A 200 reply goes to a success callback, any other status is
 * reported as NO_CONTENT, and errors pass the CallbackWrapper's code and message through. When
 * offline, the listener is not called at all.
 */
package com.elsator.android.views.askGuruji

import android.util.Log

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.AskGurujiAPIResponse
import com.elsator.android.data.model.AskGurujiChat
import com.elsator.android.data.model.AskGurujiRequestBody
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule

import java.util.HashMap

import io.reactivex.android.schedulers.AndroidSchedulers

import retrofit2.Response

class AskGurujiActivityModule(var listener: Listener) : BaseModule() {

    /**
     * Posts the query wrapped in an AskGurujiRequestBody, and a null query is passed as is.
     */
    fun askGurujiPost(query: String? = null) {


        Log.d("loadingAudio","-----3")

        if (ConnectivityReceiver.isConnected(mContext)) {
            Log.d("loadingAudio","-----4")

            mAppDisposable.add(mApiService
                .askGurujiPost(AskGurujiRequestBody(query))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    CallbackWrapper<Response<AskGurujiAPIResponse>>() {
                    override fun onSuccess(t: Response<AskGurujiAPIResponse>) {
                        // Any non-200 status, such as 404, is collapsed into the NO_CONTENT code
                        // and message, so the listener never sees the real status.
                        if (t.code() == 200) {
                            Log.d("loadingAudio","-----5")

                            listener.onAskGurujiApiSuccess(t.body()!!)
                        } else {

                            listener.onAskGurujiApiFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onAskGurujiApiFailure(code, message)
                    }
                }))
        }
    }


    fun askGurujiGetAudio(item: AskGurujiChat) {
        if (ConnectivityReceiver.isConnected(mContext)) {

            // message_id is always sent, as an empty string when the chat has no id, while
            // transcription_id is added only when present.
            val params: HashMap<String, String> = HashMap()
            params["message_id"] = item.messageId ?: ""
            if (item.transcriptionId != null) {
                params["transcription_id"] = item.transcriptionId ?: ""
            }
            mAppDisposable.add(mApiService
                .askGurujiGetAudio(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    CallbackWrapper<Response<AskGurujiAPIResponse>>() {
                    override fun onSuccess(t: Response<AskGurujiAPIResponse>) {
                        if (t.code() == 200) {

                            // Writes the response fields into the passed item itself, replacing
                            // earlier values even with null, so both callbacks below hand back
                            // that same object.
                            item.audio = t.body()?.audio
                            item.audioUrl = t.body()?.audioUrl


                            // A 200 reply with neither audio nor an audio URL is reported as
                            // failure code 600, with the chat item attached.
                            if (item.audio == null && item.audioUrl == null) {
                                listener.onAskGurujigetAudioFailure(
                                    600,
                                    "Request Api Again",
                                    item
                                )
                            } else {
                                listener.onAskGurujigetAudioSuccess(item)
                            }


                        } else {

                            listener.onAskGurujigetAudioFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message,
                                item
                            )
                        }
                    }

                    // Errors also return the item, so the caller can match the failure to its chat
                    // message.
                    override fun onFailure(code: Int, message: String) {
                        listener.onAskGurujigetAudioFailure(code, message, item)
                    }
                }))
        }
    }

	/**
	 * Callbacks arrive on the main thread, and the audio pair always carries the chat item that
	 * was requested.
	 */
	interface Listener {

        fun onAskGurujiApiSuccess(response: AskGurujiAPIResponse)
		fun onAskGurujiApiFailure(code: Int, message: String)
		fun onAskGurujigetAudioSuccess(item: AskGurujiChat)
		fun onAskGurujigetAudioFailure(code: Int, message: String, item: AskGurujiChat)
	}
}
