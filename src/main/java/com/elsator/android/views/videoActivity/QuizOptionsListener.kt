/*
 * Handles taps on quiz options in the fragment's rcvOptions list. A tap while the adapter is not
 * showing results marks the tapped option's id on the adapter, then after two seconds a
 * QuizOptionClickTask runs with this listener and the item. Scroll-back and pagination callbacks
 * do nothing.
 */
package com.elsator.android.views.videoActivity

import android.os.Handler

import androidx.recyclerview.widget.RecyclerView

import com.elsator.android.R
import com.elsator.android.data.model.QuizOption
import com.elsator.android.views.commonAdapter.QuizOptionsAdapter

class QuizOptionsListener(val fragment: VideoFragmentV4) : QuizOptionsAdapter.Listener {
    override fun onScrollBack(isScrollingBack: Boolean) {
        // no-op
    }

    override fun onItemClick(position: Int, item: Any) {
        val rcvOptions = fragment.requireView().findViewById<RecyclerView>(R.id.rcvOptions)
        val adapter = rcvOptions?.adapter as QuizOptionsAdapter
        if (!adapter.showResult) {
            // The item must be a QuizOption with a non-null id, or the cast or the !! throws.
            adapter.setResults((item as QuizOption).id!!)

            // Should show some delay after showing test result
            val handler = Handler()
            handler.postDelayed(
                QuizOptionClickTask(
                    this,
                    item
                ), 2000
            )
        }
    }

    override fun onPagination(page: Int, totalItemCount: Int) {
        // no-op
    }

}
