/*
 * Sends series edits to the server and reports the answer through its listener, the
 * SeriesViewModel that created it. updateSeries checks the connection and turns each non-null
 * field into a plain-text multipart part and the optional file into an image part. It then runs
 * the call on an IO thread and hands the reply, on the main thread, to SeriesUpdateObserver, which
 * calls onSeriesSaved or onSaveError.
 */
package com.elsator.android.views.seriesDetails

import com.elsator.android.data.model.SeriesCreateResponse
import app.container.BaseViewModel
import app.network3.NetworkUtils
import app.serverconfig.ErrorCode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class SeriesPresenter(val listener: SeriesViewModel) : BaseViewModel() {

    interface SeriesCallbacks {

        fun onRequestError(code: Int, message: String)
        fun onCategoriesReceived(response: SeriesCreateResponse)
        fun onSeriesSaved(response: SeriesCreateResponse)
        fun onSaveError(code: Int, message: String)
    }

    /**
     * Saves the edited series: the given fields go as multipart parts (a null one is left out),
     * the image as the "image" part. The answer reaches the listener through SeriesUpdateObserver.
     */
    fun updateSeries(title: String?, description: String?, color: String?, categoryId: Int?, image: File?, slug: String) {
        // When offline, nothing is sent and the failure takes the same onSaveError path as a
        // failed save.
        if (!NetworkUtils.isConnected(mContext)) {
            listener.onSaveError(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message)
            return
        }
        // One text/plain type serves every text part; the category id goes as its decimal text, so
        // 12 becomes the part "12".
        val textType = "text/plain".toMediaTypeOrNull()
        val imagePart = image?.let {
            MultipartBody.Part.createFormData("image", it.name, it.asRequestBody("image/*".toMediaTypeOrNull()))
        }
        // The subscription is kept in mAppDisposable with the presenter's other calls.
        mAppDisposable.add(
            mApiService.updateSeries(
                slug,
                title?.toRequestBody(textType),
                description?.toRequestBody(textType),
                color?.toRequestBody(textType),
                categoryId?.toString()?.toRequestBody(textType),
                imagePart
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(SeriesUpdateObserver(this))
        )
    }
}
