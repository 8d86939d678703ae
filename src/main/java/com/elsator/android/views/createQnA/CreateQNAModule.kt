/*
 * Sends community post requests (create and edit) and a request for a pre-assigned upload URL for
 * an mp4 file through the inherited API service, and reports each outcome to a Listener instead of
 * returning it. Each request is subscribed on the IO scheduler and observed on the Android main
 * thread, and its subscription is added to the inherited disposable container. Create and edit
 * first check connectivity, then turn the text, optional slugs, position, tag and image into
 * multipart parts, passing null for any value that is absent. Network results arrive on the main
 * thread, while the offline failure is reported at once on the calling thread.
 */
package com.elsator.android.views.createQnA

import io.reactivex.android.schedulers.AndroidSchedulers
import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.PostCreateResponse
import com.elsator.android.data.model.PreassignedURLApiResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule
import java.io.File
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

/**
 * The listener receives both the post callbacks and the upload-key callbacks, since none of the
 * methods below return a result.
 */
class CreateQNAModule(val listener: Listener) : BaseModule() {


    /**
     * Asks the server for a pre-assigned URL for an mp4 post upload, and unlike the post methods
     * it subscribes without checking connectivity first.
     */
    fun getVideoUploadKey() {
        val map : HashMap<String, String> =
            HashMap()
        // Both keys are fixed: the extension is always mp4 and the file type is always post.
        map["media_extension"] = "mp4"
        map["file_type"] = "post"
        mAppDisposable.add(
            mApiService.getPreAssignedURLForPost(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<PreassignedURLApiResponse?>>() {
                    override fun onSuccess(t: Response<PreassignedURLApiResponse?>) {
                        // Success needs both a 2xx status and a non-null body, so a 403 response
                        // that has a body still goes to the failure callback with code 403 and the
                        // message "empty body".
                        if (t.isSuccessful && t.body() != null){
                            val response: PreassignedURLApiResponse? = t.body()
                            listener.onGetVideoUploadKeySuccess(response!!)
                        }else{
                            listener.onGetVideoUploadKeyFailure(t.code(), "empty body")
                        }

                    }

                    // The code and message the wrapper hands over are forwarded unchanged.
                    override fun onFailure(code: Int, message: String) {
                        listener.onGetVideoUploadKeyFailure(code, message)
                    }

                })
        )
    }


    /**
     * Creates a post, where channelSlug, parentSlug, image, position and tag are each optional and
     * any null one is passed to the API as null; the outcome goes to onPostApiSuccess or
     * onPostApiFailure.
     */
    fun postCommunity(body: String, channelSlug: String?, parentSlug: String? = null, image: File? = null, position: Int? = null, tag: String? = null) {
        // When offline, no request is made and CONNECTION_OFF is reported straight away.
        if (ConnectivityReceiver.isConnected(mContext)) {
            val imageFile = if (image != null) {

                // The image is streamed from the file with a wildcard image media type and sent
                // under the form field image with the file's own name, such as photo.jpg.
                val requestFile: RequestBody = image.asRequestBody("image/*".toMediaTypeOrNull())
                MultipartBody.Part.createFormData("image", image.name, requestFile)
            }
            else{
                null
            }

            // Every text field, including the numeric position, is sent as a text/plain part.
            val params = body.toRequestBody("text/plain".toMediaTypeOrNull())
            var community : RequestBody? = null
            if(channelSlug != null){
                community = channelSlug.toRequestBody("text/plain".toMediaTypeOrNull())
            }


            val parentParam = if (parentSlug != null) {
                parentSlug.toRequestBody("text/plain".toMediaTypeOrNull())
            } else {
                null
            }
            var positionParam : RequestBody? = null
            if(position != null){
                // The position is sent as its decimal string, so 3 becomes the text 3.
                positionParam = RequestBody.create("text/plain".toMediaTypeOrNull(), position.toString())
            }


            var videoTagParam : RequestBody? = null

            if(tag != null){
                videoTagParam = RequestBody.create("text/plain".toMediaTypeOrNull(), tag)
            }

            // The arguments must follow the API method's positional order: text, community,
            // parent, position, tag, image.
            mAppDisposable.add(
                mApiService.postCommunity(params, community, parentParam, positionParam, videoTagParam, imageFile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<PostCreateResponse>>() {
                        override fun onSuccess(t: Response<PostCreateResponse>) {
                            // Only the body is checked here, not the status code, and a missing
                            // body is reported as NO_CONTENT.
                            if(t.body() != null) {
                                val response: PostCreateResponse? = t.body()
                                listener.onPostApiSuccess(response!!)
                            }else{
                                listener.onPostApiFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                            }

                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onPostApiFailure(code, message)
                        }

                    })
            )

        } else {
            listener.onPostApiFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Edits post id using the same parts as postCommunity, except that no channel slug is sent and
     * the id leads as a text/plain part, so 42 becomes the text 42.
     */
    fun postEditCommunity(id : Int, body: String, parentSlug: String? = null,  image: File? = null,  position: Int? = null, tag: String? = null) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val postId = RequestBody.create("text/plain".toMediaTypeOrNull(), id.toString())

            val imageFile = if (image != null) {

                val requestFile: RequestBody = image.asRequestBody("image/*".toMediaTypeOrNull())
                MultipartBody.Part.createFormData("image", image.name, requestFile)
            } else {
                null
            }

            val params = body.toRequestBody("text/plain".toMediaTypeOrNull())
            val parentParam = if (parentSlug != null) {
                parentSlug.toRequestBody("text/plain".toMediaTypeOrNull())
            } else {
                null
            }

            var positionParam : RequestBody? = null
            if(position != null){
                positionParam = RequestBody.create("text/plain".toMediaTypeOrNull(), position.toString())
            }


            var videoTagParam : RequestBody? = null

            if(tag != null){
                videoTagParam = RequestBody.create("text/plain".toMediaTypeOrNull(), tag)
            }


            // Success and failure handling mirror postCommunity, so a listener cannot tell a
            // create result from an edit result by the callback alone.
            mAppDisposable.add(
                mApiService.editPostCommunity(postId,params, parentParam, positionParam, videoTagParam, imageFile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<PostCreateResponse>>() {
                        override fun onSuccess(t: Response<PostCreateResponse>) {
                            if(t.body() != null) {
                                val response: PostCreateResponse? = t.body()
                                listener.onPostApiSuccess(response!!)
                            }else{
                                listener.onPostApiFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                            }

                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onPostApiFailure(code, message)
                        }

                    })
            )

        } else {
            listener.onPostApiFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }


    /**
     * Every method has an empty default body, so an implementer overrides only the callbacks it
     * needs, and results for the others are dropped.
     */
    interface Listener {

        fun onPostApiSuccess(response: PostCreateResponse) {}
        fun onPostApiFailure(code: Int, message: String) {}

        fun onGetVideoUploadKeySuccess(response: PreassignedURLApiResponse) {}
        fun onGetVideoUploadKeyFailure(code: Int, message: String) {}

    }


}
