/*
 * Adds a fragment to a container in one transaction instead of replacing what is there. Animations
 * are set unless power save mode is on, and a back stack entry can be recorded under the tag. The
 * fragment already in the container is hidden, except when the new one is a
 * PremiumBenefitsUnlockedFragment, which leaves it visible underneath.
 */
package analytics4

import android.content.Context
import android.os.PowerManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.analytics2.AppUtils2
import app.premium.PremiumBenefitsUnlockedFragment
import com.elsator.android.R

object FragmentUtils {

    /**
     * Navigate to a fragment without tracking state loss.
     */
    fun showFragment(
        containerId: Int,
        fragmentManager: androidx.fragment.app.FragmentManager,
        fragment: Fragment,
        tag: String,
        addToBackStack: Boolean = true
    ) {
        val fragmentTransaction = fragmentManager.beginTransaction()

        // Skip the transition animations in power save mode
        if (!AppUtils2.app.getSystemService(Context.POWER_SERVICE).let { it as PowerManager }.isPowerSaveMode) {
            fragmentTransaction.setCustomAnimations(
                R.anim.enter,
                R.anim.exit,
                R.anim.pop_enter,
                R.anim.pop_exit
            )
        }

        // add keeps the earlier fragment attached in the manager, so the hide step below decides
        // whether it stays visible.
        fragmentTransaction.add(containerId, fragment, tag)

        if (addToBackStack) {
            fragmentTransaction.addToBackStack(tag)
        }
        fragmentTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)

        // This runs before commit, so it returns the fragment already in the container, not the
        // one being added.
        val currentVisibleFragment = fragmentManager.findFragmentById(containerId)
        if (currentVisibleFragment != null && fragment !is PremiumBenefitsUnlockedFragment) {
            fragmentTransaction.hide(currentVisibleFragment)
        }

        // Unlike commit(), this does not throw after the host's state is saved, but the
        // transaction can then be lost when the state is restored.
        fragmentTransaction.commitAllowingStateLoss()
    }
}
