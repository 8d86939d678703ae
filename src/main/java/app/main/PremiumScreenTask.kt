package app.main

import com.elsator.android.views.mainActivity.MainActivity
import kotlin.jvm.internal.Ref

/**
 * Opens the premium tab from a link and hands the premium page the link's coupon, countdown and
 * plan id. The plan id is read when the task runs, so a value set on the ref meanwhile counts.
 */
class PremiumScreenTask(
    private val activity: MainActivity,
    private val from: String,
    private val type: String,
    private val couponCode: String?,
    private val countdown: String?,
    private val planId: Ref.ObjectRef<Int>,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        activity.gotoElsatorPlusTab(null, from, type)
        activity.plusFragment?.refreshPremiumPage(from, type, couponCode, countdown, planId.element)
    }
}
