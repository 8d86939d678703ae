/*
 * A view model that owns a ReasonsPresenter, registers itself as its callback and relays loaded
 * reasons or load errors to the given fragment.
 */
package app.rejection

import com.elsator.android.data.model.Rejection
import app.container.PingViewModel
import app.container.ElsatorBottomSheetFragment

/**
 * Delegate for managing reasons presenter logic.
 */
class ReasonsDelegate(fragment: ElsatorBottomSheetFragment) : PingViewModel(), ReasonsPresenter.ReasonsCallback {
    val presenter = ReasonsPresenter(this)
    /**
     * The fragment must implement ReasonsCallback, else this cast throws at construction.
     */
    val callback = fragment as ReasonsPresenter.ReasonsCallback

    override fun onReasonsLoaded(reasons: List<Rejection>) {
        callback.onReasonsLoaded(reasons)
    }

    override fun onReasonsError(code: Int, message: String) {
        callback.onReasonsError(code, message)
    }
}
