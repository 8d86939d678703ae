/*
 * Holds fragments and their titles in two parallel lists, which addPage appends to together. It
 * serves them to a ViewPager through FragmentStatePagerAdapter, and only the current page is
 * resumed. indexOfTitle finds a page by its title, ignoring case.
 */
package app.adapters

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TabsPagerAdapter(
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(
    fragmentManager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    /**
     * Index i here and in fragmentTitles describe the same page, and addPage keeps both lists the
     * same length.
     */
    private val fragmentsList: ArrayList<Fragment> = ArrayList()
    private val fragmentTitles: ArrayList<String> = ArrayList()

    override fun getItem(position: Int): Fragment {
        return fragmentsList[position]
    }

    override fun getCount(): Int {
        return fragmentsList.size
    }

    // Pages are always recreated when the data set changes.
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence {
        val title = fragmentTitles[position]
        return title
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return super.instantiateItem(container, position)
    }

    fun addPage(fragment: Fragment, title: String) {
        fragmentsList.add(fragment)
        fragmentTitles.add(title)
    }

    fun indexOfTitle(title: String): Int {
        // This scans in order, so with duplicate titles the first match wins.
        for (i in fragmentTitles.indices) {
            if (fragmentTitles[i].equals(title, ignoreCase = true)) {
                return i
            }
        }
        // No title matched.
        return -1
    }
}
