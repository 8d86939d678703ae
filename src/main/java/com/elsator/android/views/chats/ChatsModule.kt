/*
 * Wraps the chat REST calls behind a connectivity check and turns each outcome into a call on the
 * Listener given at construction. Each public method first asks ConnectivityReceiver whether the
 * device is online. If it is not, the method reports CONNECTION_OFF at once, except deleteMessage,
 * which does nothing when offline. Online requests subscribe on the io scheduler and deliver on
 * the Android main thread, and their subscriptions are added to mAppDisposable, which comes from
 * BaseModule. Each success/failure pair in Listener belongs to one request method.
 */
package com.elsator.android.views.chats

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.ChatMessageRequestBody
import com.elsator.android.data.model.ChatRoom
import com.elsator.android.data.model.ChatsApiResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

class ChatsModule(private val listener: Listener): BaseModule() {

    /**
     * Every callback has an empty default body, so an implementer overrides only the ones it
     * needs. Network outcomes arrive on the main thread, but the offline failure is called
     * synchronously on whatever thread called the request method.
     */
    interface Listener {
        fun onChatRoomsApiSuccess(response: ChatsApiResponse) {}
        fun onChatRoomsApiFailure(code: Int, message: String) {}
        fun onChatRoomJoinSuccess(index: Int, chatRoom: ChatRoom) {}
        fun onChatRoomJoinFailure(code: Int, message: String, index: Int) {}
        fun onChatRoomMessagesApiSuccess(response: ChatsApiResponse) {}
        fun onChatRoomMessagesApiFailure(code: Int, message: String) {}
        fun onChatMessageSentApiSuccess() {}
        fun onChatMessageSentApiFailure(code: Int, message: String) {}
    }

    fun fetchChatRooms (page: Int) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val map = HashMap<String, String>()
            // mLanguage must be set before this call, or the !! throws. For example, page 3 sends
            // a query map of lang plus page="3".
            map["lang"] = mLanguage!!
            map["page"] = page.toString()
            mAppDisposable.add(
                mApiService.fetchChatRooms(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<ChatsApiResponse>>() {
                        override fun onSuccess(t: Response<ChatsApiResponse>) {
                            // A null body and an empty chatRooms list both count as no content. So
                            // asking for a page past the last room reports NO_CONTENT through the
                            // failure callback rather than an empty success.
                            if (t.body()?.chatRooms.isNullOrEmpty().not()) {
                                listener.onChatRoomsApiSuccess(t.body()!!)
                            } else {
                                listener.onChatRoomsApiFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                            }
                        }

                        override fun onFailure(errorCode: Int, errorMessage: String) {
                            listener.onChatRoomsApiFailure(errorCode, errorMessage)
                        }

                    })
            )
        } else {
            listener.onChatRoomsApiFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * index is never sent to the server. It is only echoed back in every join callback, success or
     * failure, so the caller can tell which list item the result belongs to.
     */
    fun joinChatRoom(index: Int, chatId: String) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.joinChatRoom(chatId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<ChatsApiResponse>>() {
                            override fun onSuccess(t: Response<ChatsApiResponse>) {
                                // Success requires a chatRoom in the body. A response without one
                                // is reported as NO_CONTENT, with the same index.
                                if (t.body()?.chatRoom != null) {
                                    listener.onChatRoomJoinSuccess(index, t.body()?.chatRoom!!)
                                } else {
                                    listener.onChatRoomJoinFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message, index)
                                }
                            }

                            override fun onFailure(errorCode: Int, errorMessage: String) {
                                listener.onChatRoomJoinFailure(errorCode, errorMessage, index)
                            }

                        })
            )
        } else {
            listener.onChatRoomJoinFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message, index)
        }
    }

    /**
     * A lastMessageId of -1 (the default) or below leaves the cursor out of the query. For
     * example, page 2 with lastMessageId 57 sends lang, page="2" and last_message_id="57". A value
     * of 0 is still sent, because 0 > -1.
     */
    fun fetchChats (chatId: String, page: Int, lastMessageId: Int = -1) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val map = HashMap<String, String>()
            map["lang"] = mLanguage!!
            map["page"] = page.toString()
            if (lastMessageId > -1) {
                map["last_message_id"] = lastMessageId.toString()
            }
            mAppDisposable.add(
                mApiService.fetchChats(chatId, map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<ChatsApiResponse>>() {
                        override fun onSuccess(t: Response<ChatsApiResponse>) {
                            // Only status 200 exactly passes, and the body is then assumed
                            // non-null. Any other code that reaches onSuccess is reported as
                            // NO_CONTENT instead of its real status.
                            if (t.code() == 200) {
                                listener.onChatRoomMessagesApiSuccess(t.body()!!)
                            } else {
                                listener.onChatRoomMessagesApiFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                            }
                        }

                        override fun onFailure(errorCode: Int, errorMessage: String) {
                            listener.onChatRoomMessagesApiFailure(errorCode, errorMessage)
                        }

                    })
            )
        } else {
            listener.onChatRoomMessagesApiFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * The text is wrapped in ChatMessageRequestBody. The response body is not read, so the success
     * callback carries no data.
     */
    fun sendMessage (chatId: String, message: String) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.sendChatMessage(chatId, ChatMessageRequestBody(message = message))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<ChatsApiResponse>>() {
                        override fun onSuccess(t: Response<ChatsApiResponse>) {
                            // isSuccessful accepts any 2xx status, unlike fetchChats, which
                            // demands exactly 200. Any other status is reported as NO_CONTENT.
                            if (t.isSuccessful) {
                                listener.onChatMessageSentApiSuccess()
                            } else {
                                listener.onChatMessageSentApiFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                            }
                        }

                        override fun onFailure(errorCode: Int, errorMessage: String) {
                            listener.onChatMessageSentApiFailure(errorCode, errorMessage)
                        }

                    })
            )
        } else {
            listener.onChatMessageSentApiFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    fun deleteMessage (chatId: String, messageId: Int) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.deleteChat(chatId, messageId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                        override fun onSuccess(t: Response<BasicResponse>) {
                            if (t.isSuccessful) {

                            } else {

                            }
                        }

                        override fun onFailure(errorCode: Int, errorMessage: String) {

                        }

                    })
            )
        }
    }
}
