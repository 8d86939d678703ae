/*
 * Runs two seconds after a quiz option is chosen. It logs the answer as a "quizz" analytics event,
 * clears the quiz title, animates the quiz panel up and submits the answer to the activity.
 */
package com.elsator.android.views.videoActivity

import com.elsator.android.data.model.QuizOption
import com.elsator.android.manager.EventsManager

internal class VideoFragment1QuizOnItemClickRunnable(
                                                val listener: VideoFragment1ShowQuizOptionsAdapterListener,
                                                val item: Any
) : Runnable {

    override fun run() {
        // Does nothing unless the host is a VideoActivity and the item is a QuizOption, which
        // keeps the casts below valid.
        if (listener.fragment.activity is VideoActivity && item is QuizOption) {
            EventsManager
                .setEventName("quizz")
                .addProperty("video_id", listener.fragment.videoItem?.id)
                .addProperty("series_id", listener.fragment.series?.id)
                .addProperty("quiz_id", listener.fragment.videoItem?.quiz?.id)
                .addProperty("is_correct", item.isCorrect)
                .addProperty("selected_option", item.id)
                .addProperty("status", "video_quiz_answer_selected")
                .send()
            (listener.fragment.activity as VideoActivity).updateQuizTitle("")
            listener.fragment.animateQuizUp()
            // A missing quiz id or option id is submitted as -1.
            val quizId = listener.fragment.videoItem?.quiz?.id ?: -1
            val id = item.id ?: -1
            (listener.fragment.activity as VideoActivity).submitQuizResult(quizId, id)
        }
    }
}
