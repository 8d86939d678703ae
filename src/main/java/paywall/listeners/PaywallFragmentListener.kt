/*
 * Forwards config callbacks, received as a PaywallListener, to the fragment. That fragment must
 * itself implement PaywallListenerHost.PaywallListener.
 */
package paywall.listeners

import app.container.PremiumPaymentPresenter
import app.container.ElsatorBottomSheetFragment
import com.elsator.android.data.model.Config

class PaywallFragmentListener(fragment: ElsatorBottomSheetFragment) :
    PremiumPaymentPresenter(fragment), PaywallListenerHost.PaywallListener {

    init {
        // The module instance is created here but not kept
        PaywallListenerHost(this)
    }

    /**
     * The cast throws ClassCastException when the fragment does not implement that interface.
     */
    private val presenterListener: PaywallListenerHost.PaywallListener =
        (fragment as PaywallListenerHost.PaywallListener)

    override fun onConfigLoaded(config: Config) {
        presenterListener.onConfigLoaded(config)
    }

    override fun onConfigError(code: Int, message: String) {
        presenterListener.onConfigError(code, message)
    }
}
