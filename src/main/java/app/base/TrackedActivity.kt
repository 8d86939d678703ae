/*
 * Reports each lifecycle transition of an activity to TrackingUtils with its screen name,
 * EntryPoint.ACTIVITY and the matching LifecycleState. Created, started, resumed and paused are
 * reported after the super call, while stopped and destroyed are reported before it. Most
 * callbacks are final, so subclasses can't drop the reports; onCreate and onActivityResult stay
 * open.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.registry.ComponentRegistry
import app.resources.AppGlobals
import app.tracking2.TrackingUtils
import app.tracking3.EntryPoint
import app.tracking3.LifecycleState

abstract class TrackedActivity : BackPressSafeActivity() {

    /**
     * A failure of the first registry check is ignored. An Exception from the second is logged,
     * and super.attachBaseContext is then called in the catch, so the base context is attached on
     * that path too.
     */
    final override fun attachBaseContext(newBase: Context) {
        try {
            try {
                ComponentRegistry.assertAbsent(null)
            } catch (e: Throwable) {
            }
            ComponentRegistry.assertAbsent(null)
            super.attachBaseContext(newBase)
        }
        catch (e: Exception) {
            AppGlobals.logError(e)
            super.attachBaseContext(newBase)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            17363 -> ComponentRegistry.cache
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentRegistry.cache
        TrackingUtils.trackLifecycleEvent(
            getScreenName(),
            EntryPoint.ACTIVITY,
            LifecycleState.CREATED
        )
    }

    /**
     * Reported before super, while the activity is still intact; onStop follows the same order.
     */
    final override fun onDestroy() {
        TrackingUtils.trackLifecycleEvent(
            getScreenName(),
            EntryPoint.ACTIVITY,
            LifecycleState.DESTROYED
        )
        super.onDestroy()
    }

    final override fun onPause() {
        super.onPause()
        TrackingUtils.trackLifecycleEvent(
            getScreenName(),
            EntryPoint.ACTIVITY,
            LifecycleState.PAUSED
        )
    }

    final override fun onResume() {
        super.onResume()
        TrackingUtils.trackLifecycleEvent(
            getScreenName(),
            EntryPoint.ACTIVITY,
            LifecycleState.RESUMED
        )
    }

    final override fun onSaveInstanceState(outState: Bundle) {
    }

    final override fun onStart() {
        super.onStart()
        TrackingUtils.trackLifecycleEvent(
            getScreenName(),
            EntryPoint.ACTIVITY,
            LifecycleState.STARTED
        )
    }

    final override fun onStop() {
        TrackingUtils.trackLifecycleEvent(
            getScreenName(),
            EntryPoint.ACTIVITY,
            LifecycleState.STOPPED
        )
        super.onStop()
    }
}
