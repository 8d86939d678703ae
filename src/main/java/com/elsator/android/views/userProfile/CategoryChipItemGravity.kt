/*
 * Resolves every chip's gravity to 0, whatever its position in the list.
 */
package com.elsator.android.views.userProfile

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver

object CategoryChipItemGravity : IChildGravityResolver {
    override fun getItemGravity(position: Int): Int {
        return 0
    }
}
