/*
 * Relays a Response<BasicResponse> from a report call to the requester's listener. A success whose
 * body() is null is reported through onReportFailed as NO_CONTENT.
 */
package app.profile.ui

import app.serverconfig.ErrorCode
import auth.ApiCallback
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

class ReportResponseCallback(private val requester: ApiRequester) : ApiCallback<Response<BasicResponse>>() {

    override fun onFailure(code: Int, message: String) {
        requester.listener.onReportFailed(code, message)
    }

    override fun onSuccess(t: Response<BasicResponse>) {
        if (t.body() != null) requester.listener.onReportSucceeded()
        else requester.listener.onReportFailed(ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message)
    }
}
