/*
 * Handles the config request from PaymentController.getConfig. A successful response with a body
 * is saved to AppPrefs before onConfigLoaded runs, so code that callback triggers already sees it
 * in AppPrefs; anything else reaches onConfigError, with an empty or unsuccessful response
 * reported as NO_CONTENT.
 */
package app.container

import auth.ApiCallback
import com.elsator.android.data.model.Config
import app.preferences.AppPrefs
import retrofit2.Response
import app.serverconfig.ErrorCode

class ConfigObserver(val controller: PaymentController) :
    ApiCallback<Response<Config>>() {

    override fun onSuccess(t: Response<Config>) {
        if (t?.isSuccessful == true && t.body() != null) {
            AppPrefs.setConfig(t.body()!!)
            controller.listener.onConfigLoaded(t.body()!!)
        } else {
            controller.listener.onConfigError(
                ErrorCode.NO_CONTENT.code,
                ErrorCode.NO_CONTENT.message
            )
        }
    }

    override fun onError(code: Int, message: String) {
        controller.listener.onConfigError(code, message)
    }

}
