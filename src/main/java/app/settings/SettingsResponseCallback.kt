/*
 * Turns the result of the language request into calls on the listener of the `SettingsEvents` it
 * was created with.
 */
package app.settings

import app.serverconfig.ErrorCode
import auth.ApiCallback
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

class SettingsResponseCallback(private val events: SettingsEvents) :
    ApiCallback<Response<BasicResponse>>() {

    override fun onSuccess(response: Response<BasicResponse>) {
        // A null body is reported as `NO_CONTENT`.
        response.body()?.let {
           events.listener.onLanguageChanged()
        } ?: events.listener.onError(
            ErrorCode.NO_CONTENT.code,
            ErrorCode.NO_CONTENT.message
        )
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        events.listener.onError(errorCode, errorMessage)
    }
}
