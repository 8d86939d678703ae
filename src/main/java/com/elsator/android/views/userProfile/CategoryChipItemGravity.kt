package com.elsator.android.views.userProfile

import g.d.a.a.l.m_2

object CategoryChipItemGravity : m_2 {
    /**
     * Returns 0 for every position; the position is ignored.
     */
    override fun getItemGravity(position: Int): Int {
        return 0
    }
}
