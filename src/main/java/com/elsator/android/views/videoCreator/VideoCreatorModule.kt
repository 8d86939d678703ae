/*
 * Sends the video-unit requests of a create/edit screen: creating a unit, editing one, fetching a
 * series, and loading the form's prerequisites or an existing unit. The create and edit methods
 * turn their arguments into text/plain multipart bodies, where null arguments give null parts,
 * plus an optional image part. Each call runs on the IO scheduler, reports on the main thread, and
 * joins mAppDisposable. Every outcome goes to the single Listener given at construction. All
 * methods except createVideo first check connectivity and report CONNECTION_OFF without building a
 * request, and submitVideo chooses between create and edit by whether a unit is passed.
 */
package com.elsator.android.views.videoCreator

import android.media.MediaMetadataRetriever
import android.net.Uri
import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoCreateResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import java.io.File
import java.util.HashMap

/**
 * Holds one Listener and no other state of its own; every request method is fire-and-forget and
 * reports only through that listener.
 */
class VideoCreatorModule : BaseModule {

    /**
     * Receives each outcome: request results arrive on the main thread via observeOn, while
     * offline failures are called directly on the caller's thread before any request is built.
     */
    val listener: Listener

    constructor(listener: Listener) {
        this.listener = listener
    }

    /**
     * Posts a new unit from already prepared values; only categoryId is required and always sent,
     * and every other null argument leaves its part null. No connectivity check is made here, so
     * offline the request is still subscribed instead of failing with CONNECTION_OFF.
     */
    fun createVideo(title: String?, seriesId: Int?, description: String?, categoryId: Int, tags: String?, episodeNumber: Int?, icon: File? = null, duration: Int?, subtitle: String?, unitType: Int?) {
        val titleBody = if (title != null) title.toRequestBody("text/plain".toMediaTypeOrNull()) else null
        // Numbers are sent as their decimal text, e.g. seriesId 12 becomes the part body "12".
        val seriesIdBody = if (seriesId != null) RequestBody.create("text/plain".toMediaTypeOrNull(), seriesId.toString()) else null
        val descriptionBody = if (description != null) description.toRequestBody("text/plain".toMediaTypeOrNull()) else null
        val categoryBody = RequestBody.create("text/plain".toMediaTypeOrNull(), categoryId.toString())
        val tagsBody = if (tags != null) tags.toRequestBody("text/plain".toMediaTypeOrNull()) else null
        val episodeNumberBody = if (episodeNumber != null) RequestBody.create("text/plain".toMediaTypeOrNull(), episodeNumber.toString()) else null

        var iconPart: MultipartBody.Part? = null
        if (icon != null) {
            val iconBody = icon.asRequestBody("image/*".toMediaTypeOrNull())
            iconPart = MultipartBody.Part.createFormData("icon", icon.name, iconBody)
        }
        val durationBody = if (duration != null) RequestBody.create("text/plain".toMediaTypeOrNull(), duration.toString()) else null
        val subtitleBody = if (subtitle != null) subtitle.toRequestBody("text/plain".toMediaTypeOrNull()) else null
        val unitTypeBody = if (unitType != null) RequestBody.create("text/plain".toMediaTypeOrNull(), unitType.toString()) else null

        // The call runs on the IO scheduler and calls back on the main thread; adding it to
        // mAppDisposable ties its lifetime to the module's disposable set.
        mAppDisposable.add(
            mApiService.createVideo(titleBody, seriesIdBody, descriptionBody, categoryBody, tagsBody, episodeNumberBody, iconPart, durationBody, subtitleBody, unitTypeBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<VideoCreateResponse>>() {
                    override fun onSuccess(t: Response<VideoCreateResponse>) {
                        // Success needs a 2xx status and a non-null video in the body; any other
                        // response, e.g. a 422 or a 200 without a video, is reported as a failure
                        // with its HTTP code and the message "empty body".
                        if (t.isSuccessful && t.body() != null && t.body()?.video != null) listener.onVideoCreateAPISuccess(t.body()?.video!!)
                        else listener.onVideoCreateAPIFailure(t.code(), "empty body")
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onVideoCreateAPIFailure(code, message)
                    }
                })
        )
    }

    /**
     * Sends only the fields given; every argument may be null except slug, whose !! throws
     * NullPointerException when the device is connected and slug is null, before any request is
     * made.
     */
    fun editUnit(slug: String?, title: String?, description: String?, seriesId: Int?, categoryId: Int?, episodeNumber: Int?, icon: File? = null, subtitle: String?, unitType: Int?, published: Boolean? = null) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val titleBody = if (title != null) title.toRequestBody("text/plain".toMediaTypeOrNull()) else null
            val descriptionBody = if (description != null) description.toRequestBody("text/plain".toMediaTypeOrNull()) else null
            val seriesIdBody = if (seriesId != null) RequestBody.create("text/plain".toMediaTypeOrNull(), seriesId.toString()) else null
            val categoryBody = if (categoryId != null) RequestBody.create("text/plain".toMediaTypeOrNull(), categoryId.toString()) else null
            val episodeNumberBody = if (episodeNumber != null) RequestBody.create("text/plain".toMediaTypeOrNull(), episodeNumber.toString()) else null
            var iconPart: MultipartBody.Part? = null
            if (icon != null) {
                val iconBody = icon.asRequestBody("image/*".toMediaTypeOrNull())
                iconPart = MultipartBody.Part.createFormData("icon", icon.name, iconBody)
            }
            val subtitleBody = if (subtitle != null) subtitle.toRequestBody("text/plain".toMediaTypeOrNull()) else null
            val unitTypeBody = if (unitType != null) RequestBody.create("text/plain".toMediaTypeOrNull(), unitType.toString()) else null
            // published goes as "true" or "false", and null leaves the flag unsent.
            val publishedBody = if (published != null) RequestBody.create("text/plain".toMediaTypeOrNull(), published.toString()) else null

            mAppDisposable.add(
                mApiService.editUnit1(slug!!, titleBody, descriptionBody, seriesIdBody, categoryBody, episodeNumberBody, iconPart, subtitleBody, unitTypeBody, publishedBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<VideoCreateResponse>>() {
                        override fun onSuccess(t: Response<VideoCreateResponse>) {
                            // On a 2xx with a body, the whole response goes to the listener rather
                            // than just its video; otherwise the HTTP code is reported with "empty
                            // body".
                            if (t.isSuccessful && t.body() != null && t.body() != null) listener.onVideoEditAPISuccess(t.body()!!)
                            else listener.onVideoEditAPIFailure(t.code(), "empty body")
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onVideoEditAPIFailure(code, message)
                        }
                    })
            )
        } else {
            // Offline: no request is made, and the failure carries the CONNECTION_OFF code and
            // message.
            listener.onVideoEditAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Loads a series by slug with the current language as the "lang" entry; mLanguage must be set,
     * since its !! throws when it is null.
     */
    fun fetchVideoSeries(slug: String) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val paramMap = HashMap<String, String>()
            paramMap["lang"] = mLanguage!!

            mAppDisposable.add(
                mApiService.fetchVideoSeries(slug, paramMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<SeriesApiResponse>>() {
                        override fun onSuccess(t: Response<SeriesApiResponse>) {
                            // The HTTP status is not checked: any response with a body counts as
                            // success. A response without one is reported as NO_CONTENT rather
                            // than its own code, because Retrofit gives a null body for non-2xx
                            // responses, so a 500 arrives as NO_CONTENT.
                            if (t.body() != null) listener.onFetchVideoSeriesSuccess(t.body()!!)
                            else listener.onFetchVideoSeriesFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onFetchVideoSeriesFailure(code, message)
                        }
                    })
            )
        } else {
            listener.onFetchVideoSeriesFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Loads the data the create form needs in the current language, with the same result handling
     * as fetchVideoSeries but through the GetVideoData callbacks.
     */
    fun getCreateVideoPrerequisites() {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val paramMap = HashMap<String, String>()
            paramMap["lang"] = mLanguage!!

            mAppDisposable.add(
                mApiService.getCreateVideoPrerequisites(paramMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<VideoCreateResponse>>() {
                        override fun onSuccess(t: Response<VideoCreateResponse>) {
                            if (t.body() != null) listener.onGetVideoDataAPISuccess(t.body()!!)
                            else listener.onGetVideoDataAPIFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onGetVideoDataAPIFailure(code, message)
                        }
                    })
            )
        } else {
            listener.onGetVideoDataAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Loads an existing unit for editing by slug; a null body, which includes any non-2xx
     * response, is reported as NO_CONTENT.
     */
    fun getEditUnit(slug: String) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            // the language map is built but this request does not send it
            val paramMap = HashMap<String, String>()
            paramMap["lang"] = mLanguage!!

            mAppDisposable.add(
                mApiService.getEditUnit(slug)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<VideoCreateResponse>>() {
                        override fun onSuccess(t: Response<VideoCreateResponse>) {
                            if (t.body() != null) listener.onGetEditUnitAPISuccess(t.body()!!)
                            else listener.onGetEditUnitAPIFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onGetEditUnitAPIFailure(code, message)
                        }
                    })
            )
        } else {
            listener.onGetEditUnitAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * The video form's submit: a new unit (create-unit, with the file's extension and length in
     * seconds) when there is no unit yet, else an edit of the unit (edit-unit). A series or activity
     * the unit had and the form dropped is sent as removed; a picture file becomes the icon part.
     */
    fun submitVideo(videoUri: Uri?, unit: VideoContentUnit?, title: String, description: String, category: Category?, series: Series?, activityTypeId: Int?, activityTitle: String?, profileId: Int?, imageUri: Uri?) {
        // Offline, the failure goes to the create or edit callback according to whether a unit was
        // given, and nothing else is built.
        if (!ConnectivityReceiver.isConnected(mContext)) {
            if (unit == null) listener.onVideoCreateAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
            else listener.onVideoEditAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
            return
        }
        // Turns any value into a text/plain body of its toString, e.g. 42 gives "42" and true
        // gives "true"; null stays null, so that part is left out.
        fun text(value: Any?) = value?.toString()?.toRequestBody("text/plain".toMediaTypeOrNull())
        // The picked image is read from the URI's path and used only if that file exists, so a
        // missing file sends no icon.
        val image = imageUri?.path?.let { File(it) }?.takeIf { it.exists() }
        val iconPart = image?.let { MultipartBody.Part.createFormData("icon", it.name, it.asRequestBody("image/*".toMediaTypeOrNull())) }
        // The activity title is sent only together with an activity type; without a type it is
        // dropped even if one is given.
        val activityTitleBody = if (activityTypeId != null) text(activityTitle) else null
        if (unit == null) {
            // Only the extension of this path is sent, e.g. /videos/clip.mp4 gives mp4; the file
            // itself is not read or uploaded here.
            val file = File(videoUri?.path ?: "")
            // Length is in whole seconds, truncated: a METADATA_KEY_DURATION of 95400 ms gives 95.
            // Any exception, including one from a null or unreadable videoUri, gives null, as does
            // a missing or non-numeric value, and then no duration part is sent.
            val seconds = try {
                MediaMetadataRetriever().run {
                    try {
                        setDataSource(mContext, videoUri)
                        val ms = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                        ms?.div(1000)
                    } finally {
                        // release runs whether extraction succeeded or threw, so the retriever is
                        // freed before its result or exception leaves this block.
                        release()
                    }
                }
            } catch (e: Exception) {
                null
            }
            // Arguments go by position to the create call, so their order must follow that API
            // method's parameter list, not the names of the local values.
            mAppDisposable.add(
                mApiService.createVideo(text(title), text(category?.id), text(file.extension), text(seconds), text(description),
                    text(series?.id), iconPart, text(profileId), activityTitleBody, text(activityTypeId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<VideoCreateResponse>>() {
                        override fun onSuccess(t: Response<VideoCreateResponse>) {
                            // As in createVideo, only a 2xx response carrying a video counts as
                            // created.
                            if (t.isSuccessful && t.body()?.video != null) listener.onVideoCreateAPISuccess(t.body()?.video!!)
                            else listener.onVideoCreateAPIFailure(t.code(), "empty body")
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onVideoCreateAPIFailure(code, message)
                        }
                    })
            )
        } else {
            val oldSeriesId = unit.series?.id
            // Example: a unit in series 7 edited to series 9 or to no series sends "7" as removed;
            // a unit kept in 7, or never in a series, sends nothing.
            val removeSeries = if (oldSeriesId != null && oldSeriesId != series?.id) text(oldSeriesId) else null
            // Sends "true" only when the unit had an activity and the form now has no activity
            // type; choosing a new type does not mark the old activity removed.
            val removeActivity = if (activityTypeId == null && unit.activity != null) text(true) else null
            mAppDisposable.add(
                mApiService.editUnit1(unit.slug ?: "", text(title), text(description), text(category?.id), removeSeries,
                    text(series?.id), iconPart, activityTitleBody, text(activityTypeId), removeActivity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<VideoCreateResponse>>() {
                        override fun onSuccess(t: Response<VideoCreateResponse>) {
                            // Edit success passes the whole response body, as editUnit does.
                            if (t.isSuccessful && t.body() != null) listener.onVideoEditAPISuccess(t.body()!!)
                            else listener.onVideoEditAPIFailure(t.code(), "empty body")
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onVideoEditAPIFailure(code, message)
                        }
                    })
            )
        }
    }

    /**
     * All callbacks have empty default bodies, so an implementer overrides only those for the
     * requests it makes; any result it does not override is dropped.
     */
    interface Listener {
        fun onVideoCreateAPISuccess(video: VideoContentUnit) {}
        fun onVideoCreateAPIFailure(code: Int, message: String) {}
        fun onVideoEditAPISuccess(video: VideoCreateResponse) {}
        fun onVideoEditAPIFailure(code: Int, message: String) {}
        fun onFetchVideoSeriesSuccess(response: SeriesApiResponse) {}
        fun onFetchVideoSeriesFailure(code: Int, message: String) {}
        fun onGetVideoDataAPISuccess(video: VideoCreateResponse) {}
        fun onGetEditUnitAPISuccess(video: VideoCreateResponse) {}
        fun onGetVideoDataAPIFailure(code: Int, message: String) {}
        fun onGetEditUnitAPIFailure(code: Int, message: String) {}
    }
}
