/*
 * Kinds of home tab: category, story, all categories, or none.
 */
package com.elsator.android.views.homeFragment

enum class HomeTabType {
    CATEGORY, STORY, ALL_CATEGORY, NONE
}
