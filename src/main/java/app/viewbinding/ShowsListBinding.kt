/*
 * Holds three views a caller has already found and hands the coordinator layout back as the root;
 * no lookup or null check happens here.
 */
package app.viewbinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.elsator.android.views.widgets.CustomRecyclerView

/**
 * Views of fragment_shows_list, looked up by ShowsListFragment itself.
 */
class ShowsListBinding(
    val coordinatorLayout: CoordinatorLayout,
    val rcvAll: CustomRecyclerView,
    val toolbar: Toolbar,
) : ViewBinding {
    override fun getRoot(): View = coordinatorLayout
}
