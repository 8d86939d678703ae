/*
 * Declares the callback contract implemented by both the view model and the fragment; `listener`
 * is the view model, so observer results reach it first.
 */
package creators.seeall

import app.container.BaseViewModel
import com.elsator.android.data.model.SeeAllCreatorsResponse
import com.elsator.android.data.model.User

class CreatorsApiHelper(val listener: CreatorsViewModel) : BaseViewModel() {
    interface CreatorsCallback {
        fun onCreatorsLoaded(response: SeeAllCreatorsResponse)

        fun onUpdateFailed(code: Int, message: String)

        fun onUserUpdated(response: User)

        fun onLoadFailed(code: Int, message: String)
    }
}
