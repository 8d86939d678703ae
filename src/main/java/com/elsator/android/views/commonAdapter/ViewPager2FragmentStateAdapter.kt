/*
 * Supplies ViewPager2 with pages from fragments registered through addFragment, in the order they
 * were added. A title list is kept in step at the same indexes. The page count is the number of
 * fragments added, and createFragment returns the stored instance instead of building a new one.
 */
package com.elsator.android.views.commonAdapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

@Suppress("DEPRECATION")
class ViewPager2FragmentStateAdapter(fragmentManager: androidx.fragment.app.FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private val mFragmentList = ArrayList<Fragment>()
    private val mFragmentTitleList = ArrayList<String>()

    fun addFragment(fragment: Fragment, title: String) {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
    }

    override fun createFragment(position: Int): Fragment {
        return mFragmentList[position]
    }

    fun getFragment(position: Int): Fragment? {
        // Null only when nothing has been added yet.
        return if (mFragmentList.size>0) mFragmentList[position]else null
    }

    override fun getItemCount(): Int {
        return mFragmentList.size
    }
}
