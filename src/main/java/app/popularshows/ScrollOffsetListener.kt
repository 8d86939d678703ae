package app.popularshows

import android.util.Log
import com.elsator.android.databinding.FragmentShowDetailBinding
import com.google.android.material.appbar.AppBarLayout
import com.elsator.android.views.homeFragment.HomeFragment2

/**
 * type decides the casts: 0 is a binding and a show fragment, 1 does nothing (see below), and
 * anything else is a HomeFragment2 and a list.
 */
class ScrollOffsetListener(private val first: Any, private val second: Any, private val type: Int) :
  AppBarLayout.OnOffsetChangedListener {

  companion object {
    private const val SHOW_DETAIL = 0
    private const val HOME_FRAGMENT = 1
  }

  override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
    when (type) {
      SHOW_DETAIL -> {
        val binding = first as FragmentShowDetailBinding
        val frag = second as ShowDetailFragment
        // This is the fraction of the bar still showing. For example, a range of 300 and an offset
        // of -240 gives 0.2, so the title is shown.
        val alpha = (appBarLayout.totalScrollRange + offset).toFloat() / appBarLayout.totalScrollRange
        Log.d("appBar alpha", "$alpha")
        if (alpha > 0.3) {
          binding.toolbar.title = ""
        } else {
          binding.toolbar.title = frag.show?.title
        }
      }
      // HOME_FRAGMENT kind (HomeFragment.renderJob/renderItems) dropped: views.homeFragment.HomeFragment has no such rendering, and only SearchCategoriesLambda, which nothing builds, would construct it.
      HOME_FRAGMENT -> {}
      else -> {
        val fragment = first as HomeFragment2
        // List is covariant, so this fits whatever element type the fragment renders
        @Suppress("UNCHECKED_CAST")
        val sections = second as List<Nothing>
        if (Math.abs(offset) - appBarLayout.totalScrollRange == 0)
          fragment.refreshJob?.cancel()
        else
          fragment.loadItems(sections)
      }
    }
  }
}
