/*
 * Routes a creators list response to the helper's listener: a non-null body goes to
 * onCreatorsLoaded, while errors and a null body go to onLoadFailed, the latter with the
 * NO_CONTENT code.
 */
package creators.seeall

import auth.ApiCallback
import app.serverconfig.ErrorCode
import com.elsator.android.data.model.SeeAllCreatorsResponse
import retrofit2.Response

class CreatorsLoadObserver(val helper: CreatorsApiHelper) : ApiCallback<Response<SeeAllCreatorsResponse>>() {
    override fun onError(code: Int, message: String) {
        helper.listener.onLoadFailed(code, message)
    }

    override fun onSuccess(t: Response<SeeAllCreatorsResponse>) {
        val res: SeeAllCreatorsResponse? = t.body()
        res?.let {
            helper.listener.onCreatorsLoaded(it)
        } ?: run {
            helper.listener.onLoadFailed(ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message)
        }
    }
}
