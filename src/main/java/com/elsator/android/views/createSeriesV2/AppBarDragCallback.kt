/*
 * Decides whether the user may drag the AppBarLayout, always answering with the flag fixed at
 * construction.
 */
package com.elsator.android.views.createSeriesV2

import com.google.android.material.appbar.AppBarLayout

class AppBarDragCallback(val flag : Boolean) : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return flag
    }

}
