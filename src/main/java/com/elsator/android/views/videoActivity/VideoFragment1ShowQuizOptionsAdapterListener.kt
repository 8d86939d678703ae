/*
 * Handles taps on quiz options. The first tap marks the results in the options list for the chosen
 * option id. Two seconds later it runs VideoFragment1QuizOnItemClickRunnable to log and submit the
 * answer.
 */
package com.elsator.android.views.videoActivity

import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.data.model.QuizOption
import com.elsator.android.views.commonAdapter.QuizOptionsAdapter

class VideoFragment1ShowQuizOptionsAdapterListener(
                                                   var fragment: VideoFragment1
) : QuizOptionsAdapter.Listener {
    override fun onItemClick(position: Int, item: Any) {
        val quizAdapter = fragment.view!!.findViewById<RecyclerView>(R.id.rcvOptions)?.getAdapter() as QuizOptionsAdapter
        // After results are shown, later taps are ignored, so only one answer per quiz is
        // submitted.
        if (!quizAdapter.showResult) {
            quizAdapter.setResults((item as QuizOption).id!!)
            Handler().postDelayed(VideoFragment1QuizOnItemClickRunnable(this, item), 2000)
        }
    }

    override fun onScrollBack(scrollBack: Boolean) {
    }

    override fun onPagination(page: Int, totalItemCount: Int) {
    }
}
