/*
 * Shows the toolbar title only when its AppBarLayout is fully collapsed. Type 0 treats the
 * fragment as a SelfProfileFragment and shows the user's name. Any other type treats it as a
 * SeriesInfoFragment and shows the series title.
 */
package app.profile.ui

import com.google.android.material.appbar.AppBarLayout
import app.container.BaseFragment
import app.rejection.SeriesInfoFragment

class ToolbarOffsetListener(val fragment: BaseFragment, val type: Int) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when (type) {
            0 -> {
                val fragment = fragment as SelfProfileFragment
                // verticalOffset runs from 0 down to minus the scroll range; for example, -300
                // over 300 gives 1.0 and shows the title, while -150 gives 0.5 and clears it.
                val offset = Math.abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
                if (offset >= 1.0) {
                    fragment.binding.toolbar?.title = fragment.user?.name
                } else {
                    fragment.binding.toolbar?.title = ""
                }
            }
            else -> {
                val fragment = fragment as SeriesInfoFragment
                val offset = Math.abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
                if (offset >= 1.0) {
                    fragment.binding.toolbar?.title = fragment.series?.title
                } else {
                    fragment.binding.toolbar?.title = ""
                }
            }
        }
    }
}
