/*
 * Kotlin holder for the popular-shows views: a CoordinatorLayout root, a progress bar, the list,
 * an error-states widget and a toolbar, all given through the primary constructor with no lookup.
 */
package app.viewbinding

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.views.widgets.UIComponentErrorStates

/**
 * Views of fragment_popular_shows, looked up by PopularShowsFragment itself.
 */
class PopularShowsBinding(
    val rootLayout: CoordinatorLayout,
    val progressBar: ProgressBar,
    val rcvAll: RecyclerView,
    val states: UIComponentErrorStates,
    val toolbar: Toolbar,
) : ViewBinding {
    /**
     * Returns rootLayout typed as View, the type the ViewBinding interface declares.
     */
    override fun getRoot(): View = rootLayout
}
