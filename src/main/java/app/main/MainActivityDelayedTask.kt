/*
 * Runnable with two modes that share the same attribution arguments. Mode 0 sends a non-premium
 * user to the plus tab, schedules a mode 1 copy one second later, and always opens any pending
 * screen. Every other mode refreshes the plus fragment's premium page.
 */
package app.main

import android.os.Handler
import com.elsator.android.R
import com.elsator.android.views.mainActivity.MainActivity
import kotlin.jvm.internal.Ref

class MainActivityDelayedTask(
    private val activity: MainActivity,
    private val source: String?,
    private val medium: String?,
    private val campaign: String?,
    private val label: String?,
    private val resultHolder: Ref.ObjectRef<*>,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                activity.selfUser?.let { user ->
                    if (!user.isPremium) {
                        val indexPlus =
                            activity.navPositionMap[R.id.nav_plus]
                        if (indexPlus != null) {
                            activity.binding.viewPager.currentItem = indexPlus
                        }
                        Handler().postDelayed(
                            MainActivityDelayedTask(
                                activity,
                                source,
                                medium,
                                campaign,
                                label,
                                resultHolder,
                                1
                            ), 1000
                        )
                    }
                }
                // This runs for every user, including premium users and when selfUser is null.
                activity.openPendingScreen()
            }


            else -> {
                val plusFragment = activity.plusFragment
                if (null != plusFragment) {
                    // Null source and medium become empty strings. resultHolder.element must hold
                    // an Int or null, otherwise the cast throws ClassCastException.
                    plusFragment.refreshPremiumPage(
                        source ?: "",
                        medium ?: "",
                        campaign,
                        label,
                        resultHolder.element as Int?
                    )
                }
            }
        }
    }
}
