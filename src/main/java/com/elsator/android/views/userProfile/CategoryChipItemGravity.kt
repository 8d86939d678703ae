package com.elsator.android.views.userProfile

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver as m_2

object CategoryChipItemGravity : m_2 {
    /**
     * Returns 0 for every position; the position is ignored.
     */
    override fun getItemGravity(position: Int): Int {
        return 0
    }
}
