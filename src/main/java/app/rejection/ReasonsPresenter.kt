/*
 * Declares the callback pair that receives the rejection reasons, or an error code and message,
 * and keeps a ReasonsDelegate listener.
 */
package app.rejection

import com.elsator.android.data.model.Rejection
import app.container.BaseViewModel

class ReasonsPresenter(val listener: ReasonsDelegate) : BaseViewModel() {

    interface ReasonsCallback {
        fun onReasonsLoaded(reasons: List<Rejection>)
        fun onReasonsError(code: Int, message: String)
    }

}
