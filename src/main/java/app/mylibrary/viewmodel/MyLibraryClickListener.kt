package app.mylibrary.viewmodel

import android.view.View
import kotlin.reflect.jvm.internal.impl.types.a_2
import search.SearchFragment

class MyLibraryClickListener(val fragment: LibraryParentFragment, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Action 0 opens nothing. It swaps the search button's listener for one with action 1, so
        // only later clicks reach search.
        when (action) {
            0 -> {
                fragment.binding.searchButton.setOnClickListener(
                    MyLibraryClickListener(
                        fragment,
                        1
                    )
                )
            }
            else -> {
                a_2.v(
                    "search",
                    "status", "search-clicked",
                    "source_screen", "library"
                )
                fragment.addFragment(SearchFragment.newInstance("series", "library"), "h")
            }
        }
    }
}
