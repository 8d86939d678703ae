/*
 * Routes the quality update response to the helper's listener: a non-null User goes to
 * onUserUpdated, while errors and a null body become onUpdateFailed, the latter with NO_CONTENT.
 */
package creators.seeall

import auth.ApiCallback
import app.serverconfig.ErrorCode
import com.elsator.android.data.model.User
import retrofit2.Response

class QualityUpdateObserver(val helper: CreatorsApiHelper) : ApiCallback<Response<User>>() {
    override fun onError(code: Int, message: String) {
        helper.listener.onUpdateFailed(code, message)
    }

    override fun onSuccess(t: Response<User>) {
        val res: User? = t.body()
        res?.let {
            helper.listener.onUserUpdated(it)
        } ?: run {
            helper.listener.onUpdateFailed(ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message)
        }
    }
}
