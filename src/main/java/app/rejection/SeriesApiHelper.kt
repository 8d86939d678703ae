/*
 * Holds the listener that receives series API results and defines the callbacks for them: series
 * load, page load, review action and video creation, each with a success and an error method. The
 * observers and SeriesPresenter reach that listener through this object and use its mContext,
 * mApiService and mAppDisposable for requests.
 */
package app.rejection

import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.VideoCreateResponse
import app.container.BaseViewModel

class SeriesApiHelper(val listener: SeriesPresenter) : BaseViewModel() {

    interface SeriesApiCallback {
        fun onSeriesLoaded(response: SeriesApiResponse)
        fun onSeriesError(code: Int, message: String)
        fun onPageLoaded(response: SeriesApiResponse)
        fun onPageError(code: Int, message: String)
        fun onActionSuccess(response: SeriesApiResponse)
        fun onActionError(code: Int, message: String, action: String)
        fun onVideoCreated(response: VideoCreateResponse)
        fun onVideoCreateError(code: Int, message: String)
    }

}
