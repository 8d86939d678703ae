/*
 * Wraps three network calls behind the create-post screen: loading a page of communities, creating
 * a post and editing one. Each method first checks connectivity and, when offline, reports
 * CONNECTION_OFF to the listener at once without sending a request. Otherwise it runs the call on
 * the io scheduler, delivers results on the main thread and adds the subscription to
 * mAppDisposable. A response whose body is null is turned into a NO_CONTENT failure, so a success
 * callback always receives a non-null payload.
 */
package com.elsator.android.views.createCommunityPost

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.CommunityPostApiResponse
import com.elsator.android.data.model.PostCreateResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import java.io.File

class CreateCommunityPostModule(val listener: Listener) : BaseModule() {
    /**
     * Every callback has an empty default body, so an implementer overrides only the ones it
     * needs; creating and editing share onPostApiSuccess and onPostApiFailure, so the listener
     * cannot tell which call produced a result.
     */
    interface Listener {
        fun onElsatorCommunitiesPostAPISuccess(response: CommunityPostApiResponse) {}
        fun onElsatorCommunitiesPostAPIFailure(code: Int, message: String) {}

        fun onPostApiSuccess(response: PostCreateResponse) {}
        fun onPostApiFailure(code: Int, message: String) {}
    }

    /**
     * mLanguage must be set before this call or the !! throws; page is sent as its decimal string,
     * e.g. 2 becomes "2".
     */
    fun fetchElsatorCommunities(page: Int) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val params = HashMap<String, String>().apply {
                put("lang", mLanguage!!)
                put("page", page.toString())
            }
            mAppDisposable.add(
                mApiService.fetchElsatorCommunities(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<CommunityPostApiResponse>>() {
                        override fun onSuccess(t: Response<CommunityPostApiResponse>) {
                            if (t.body() != null) listener.onElsatorCommunitiesPostAPISuccess(t.body()!!)
                            else listener.onElsatorCommunitiesPostAPIFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }

                        // Failures reported by CallbackWrapper arrive as a code and message and
                        // are forwarded unchanged.
                        override fun onFailure(code: Int, message: String) {
                            listener.onElsatorCommunitiesPostAPIFailure(code, message)
                        }
                    })
            )
        } else {
            listener.onElsatorCommunitiesPostAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * Builds a multipart request: the body and slug become text/plain parts and the file, if
     * given, an image part.
     */
    fun postCommunity(body: String, communitySlug: String?, file: File? = null) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val bodyRequest = body.toRequestBody("text/plain".toMediaTypeOrNull())
            // A null slug yields a null part, which is passed straight to the API call.
            val slugRequest = communitySlug?.toRequestBody("text/plain".toMediaTypeOrNull())

            // Stays null when no file is given, so a text-only post is sent with image = null.
            var imagePart: MultipartBody.Part? = null
            if (file != null) {
                val imageRequest = file.asRequestBody("image/*".toMediaTypeOrNull())
                imagePart = MultipartBody.Part.createFormData("image", file.name, imageRequest)
            }

            // The video key, duration and content type are always null in this module, so it never
            // sends video data.
            mAppDisposable.add(
                mApiService.postCommunity(
                    body = bodyRequest,
                    communitySlug = slugRequest,
                    videoMediaKey = null,
                    durationS = null,
                    contentType = null,
                    image = imagePart
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<PostCreateResponse>>() {
                        override fun onSuccess(t: Response<PostCreateResponse>) {
                            if (t.body() != null) listener.onPostApiSuccess(t.body()!!)
                            else listener.onPostApiFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onPostApiFailure(code, message)
                        }
                    })
            )
        } else {
            listener.onPostApiFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * Same flow as postCommunity, but it targets an existing post by id and sends no community
     * slug.
     */
    fun postEditCommunity(id: Int, body: String, file: File? = null) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            // The id is sent as a text part, so 42 travels as the string "42".
            val idRequest = id.toString()
                .toRequestBody(
                    "text/plain".toMediaTypeOrNull()
                )
            val bodyRequest = body.toRequestBody("text/plain".toMediaTypeOrNull())

            var imagePart: MultipartBody.Part? = null
            if (file != null) {
                val imageRequest = file.asRequestBody("image/*".toMediaTypeOrNull())
                imagePart = MultipartBody.Part.createFormData("image", file.name, imageRequest)
            }

            mAppDisposable.add(
                mApiService.editPostCommunity(
                    postId = idRequest,
                    body = bodyRequest,
                    videoMediaKey = null,
                    durationS = null,
                    contentType = null,
                    image = imagePart
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<PostCreateResponse>>() {
                        override fun onSuccess(t: Response<PostCreateResponse>) {
                            if (t.body() != null) listener.onPostApiSuccess(t.body()!!)
                            else listener.onPostApiFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onPostApiFailure(code, message)
                        }
                    })
            )
        } else {
            listener.onPostApiFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

}
