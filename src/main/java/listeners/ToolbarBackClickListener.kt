package listeners

import android.view.View
import com.elsator.android.views.payout.PayWallActivityV7

/** The paywall's back arrow: logs and closes (opening the next screen after signup). kind is the case number of the screen's click dispatch; this listener has the one action. */
class ToolbarBackClickListener(private val activity: PayWallActivityV7, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackClick()
    }
}
