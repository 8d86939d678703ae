/*
 * Backs ShortsFragment's pager with its seriesList: the item count follows the list's size, and
 * each page is built from the item at its position plus the host's creation time and source
 * labels.
 */
package app.series

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class SeriesPagerAdapter(val fragment: ShortsFragment) :
  FragmentStateAdapter(fragment) {
  override fun getItemCount(): Int {
    return fragment.seriesList.size
  }

  override fun createFragment(position: Int): Fragment {

    return SeriesFragmentFactory.createSeriesFragment(
      series = fragment.seriesList[position],
      index = position,
      createdTimeMillis = fragment.createdTimeMillis,
      source_screen = fragment.sourceScreen,
      source_section = fragment.sourceSection
    )
  }
}
