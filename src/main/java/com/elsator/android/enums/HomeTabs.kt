/*
 * Links each home tab to an id, slug and navigation resource id, with lookups that fall back to
 * HOME.
 */
package com.elsator.android.enums

import com.elsator.android.R

enum class HomeTabs(val id: Int, val slug: String, val resId: Int) {
    HOME(0, "home", R.id.nav_home),
    PREMIUM(1, "premium", R.id.nav_plus),
    EXPLORE(2, "explore", R.id.nav_explore),
    NEW_N_HOT(3, "new_n_hot", R.id.nav_new_n_hot),
    MY_LIBRARY(4, "my_library", R.id.nav_my_library);

    companion object {
        /**
         * Slug matching ignores case, so "EXPLORE" gives EXPLORE; an unknown slug gives HOME,
         * never null.
         */
        fun getTabBySlug(slug: String): HomeTabs =
            HomeTabs.values().find { it.slug.equals(slug, true) } ?: HOME

        fun getTabByResId(resId: Int): HomeTabs = HomeTabs.values().find { it.resId == resId }
            ?: HOME
    }
}
