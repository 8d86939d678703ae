/*
 * On back press, stops the fragment's video, then finishes the PayWallActivity unless sourceScreen
 * is exactly "signup".
 */
package app.welvanor

import androidx.activity.OnBackPressedCallback
import com.elsator.android.views.payout.PayWallActivity

class PayWallBackCallback(private val fragment: WelvaNorFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.stopVideoPlayback()
        if (fragment.sourceScreen != "signup") {
            (fragment.activity as PayWallActivity).finish()
        }
    }
}
