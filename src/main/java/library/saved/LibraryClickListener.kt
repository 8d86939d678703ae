/*
 * Routes the saved-library screen's two buttons by the index given at construction: index 0 sends
 * a MainActivity host to its home screen, and any other index closes the fragment.
 */
package library.saved

import android.view.View
import com.elsator.android.views.mainActivity.MainActivity

class LibraryClickListener(
    private val fragment: SavedLibraryFragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {  // browse
                // With any host other than MainActivity, the browse click does nothing.
                if (fragment.activity is MainActivity) {
                    val activity = fragment.activity as MainActivity
                    activity.goToHome()
                }
            }
            else -> {   // back
                fragment.closeFragment()
            }
        }
    }
}
