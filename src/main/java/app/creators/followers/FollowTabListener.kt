/*
 * Reacts to tab selection on the following/followers screen by checking that screen's pager
 * position against its tab titles; reselect and unselect do nothing.
 */
package app.creators.followers

import android.os.Handler
import com.google.android.material.tabs.TabLayout

class FollowTabListener ( val fragment: UserFollowingFollowersFragment ) :
    TabLayout.OnTabSelectedListener
{
  override fun onTabReselected(tab: TabLayout.Tab?) {
  }

  override fun onTabSelected(tab: TabLayout.Tab?) {
    if (fragment.binding.viewPager.currentItem < fragment.titles.size)
      Handler().postDelayed({
      }, 250)
  }

  override fun onTabUnselected(tab: TabLayout.Tab?) {
  }
}
