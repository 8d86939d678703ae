package app.dispatch

import android.view.View

/**
 * Clicks on HowToRestartPlanDialog: action 0 is the close icon, 1 the call to action. Both close
 * the sheet, as the other how-to-restart sheet's do.
 */
class DialogClickListener(private val dialog: HowToRestartPlanDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
