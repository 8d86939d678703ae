/*
 * Handles a tapped quiz option: it logs an answer event with the video, series, quiz and option
 * ids, animates the quiz panel up, and then reports the answer to the hosting activity.
 */
package com.elsator.android.views.videoActivity

import com.elsator.android.data.model.QuizOption
import com.elsator.android.manager.EventsManager

class QuizOptionClickTask(private val listener: QuizOptionsListener, private val item: Any?) : Runnable {

    override fun run() {
        // Nothing happens unless the host is a VideoActivity and the item is a QuizOption.
        if (listener.fragment.activity is VideoActivity && item is QuizOption) {
            EventsManager.setEventName("quizz")
                .addProperty("video_id", listener.fragment.videoItem?.id)
                .addProperty("series_id", listener.fragment.series?.id)
                .addProperty("quiz_id", listener.fragment.videoItem?.quiz?.id)
                .addProperty("is_correct", item.isCorrect)
                .addProperty("selected_option", item.id).addProperty("status", "video_quiz_answer_selected").send()
            // A missing quiz id or option id is submitted as -1.
            listener.fragment.animateQuizUp()
            (listener.fragment.activity as VideoActivity).submitQuizResult(
                listener.fragment.videoItem?.quiz?.id ?: -1, item.id ?: -1
            )
        }
    }
}
