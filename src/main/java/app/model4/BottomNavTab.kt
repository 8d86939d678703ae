/*
 * Ties each bottom navigation tab to a numeric id from 0 to 4, a lowercase slug and an R.id
 * resource.
 */
package app.model4

import com.elsator.android.R

enum class BottomNavTab(val id: Int, val slug: String, val resId: Int) {
    HOME(0, "home", R.id.nav_home),
    EXPLORE(1, "explore", R.id.nav_explore),
    PREMIUM(2, "premium", R.id.nav_plus),
    NEW_N_HOT(3, "new_n_hot", R.id.nav_new_n_hot),
    MY_LIBRARY(4, "my_library", R.id.nav_my_library);

    companion object
}
