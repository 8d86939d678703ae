/*
 * Feeds a FragmentStatePagerAdapter from two parallel lists of fragments and titles, resuming only
 * the visible page. Both addItem overloads write to the same index in each list so positions stay
 * paired; neither notifies, so callers must call notifyDataSetChanged after adding, while clear
 * notifies itself. Because getItemPosition always answers POSITION_NONE, every notify rebuilds all
 * pages.
 */
package com.elsator.android.views.commonAdapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class CommonViewStatePagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val mFragmentList = ArrayList<Fragment>()
    private val mFragmentTitleList = ArrayList<String>()
    fun addItem(fragment: Fragment, title: String) {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
    }

    /**
     * Position must lie in 0..size, or ArrayList throws IndexOutOfBoundsException.
     */
    fun addItem(fragment: Fragment, position: Int, title: String) {
        mFragmentList.add(position, fragment)
        mFragmentTitleList.add(position, title)
    }

    fun clear() {
        mFragmentList.clear()
        mFragmentTitleList.clear()
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    // makes every page be recreated on notifyDataSetChanged
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mFragmentTitleList[position]
    }

    /**
     * Linear, case-insensitive search returning the first match or -1; for titles ["Home",
     * "Chats"], "chats" gives 1.
     */
    fun getPositionByTitle(title: String): Int {
        var pos = -1
        for (i in mFragmentTitleList.indices) {
            if (mFragmentTitleList[i].equals(title, ignoreCase = true)) {
                pos = i
                break
            }
        }
        return pos
    }

    /**
     * Delegates unchanged to the base class.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return super.instantiateItem(container, position)
    }
}
