/*
 * Maps the unsave request's outcome to view model callbacks, always tagged with the action
 * "unsave". A 2xx response reports success. A non-2xx status reports the NO_CONTENT code and
 * message, and a failure passes its own code and message.
 */
package library.saved

import app.serverconfig.ErrorCode
import auth.ApiCallback
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

class UnsaveObserver(
    private val controller: SavedLibraryController
) : ApiCallback<Response<BasicResponse>>() {
    override fun onError(code: Int, msg: String) {
        controller.viewModel.onUnsaveError(code, msg,
            "unsave")
    }

    override fun onSuccess(t: Response<BasicResponse>) {
        if (t.isSuccessful()) {
            controller.viewModel.onUnsaveSuccess("unsave")
        } else {
            val errorCode = ErrorCode.NO_CONTENT
            controller.viewModel.onUnsaveError(
                errorCode.code, errorCode.message,
                "unsave")
        }
    }
}
