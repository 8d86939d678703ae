package app.container

import com.elsator.android.views.base.ContainerFragment
import androidx.fragment.app.FragmentManager
import com.elsator.android.views.homeFragment.HomeFragment as HomeFragment2
import com.elsator.android.views.mainActivity.MainActivity

class HomeBackStackListener(
    private val host: ContainerFragment,
    private val target: () -> Unit,
) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        val fragments = host.childFragmentManager.fragments

        val mainActivity = host.activity
        if (mainActivity is MainActivity) {

            // target runs once for each home screen (HomeFragment, what the home container holds)
            // anywhere in the child list, not only the top one. It is never called without a
            // MainActivity.
            for (fragment in fragments)
                if (fragment is HomeFragment2)
                    target()
        }
    }
}
