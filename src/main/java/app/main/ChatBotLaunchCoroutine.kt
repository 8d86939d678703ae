package app.main

import com.elsator.android.views.aiChat.ChatBotPerplexityActivity
import com.elsator.android.views.mainActivity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Opens the chat bot screen after a short delay and closes the current activity.
internal class ChatBotLaunchCoroutine(
    private val activity: MainActivity
) {

    /**
     * Waits 500 ms, then finishes this activity right after starting the chat screen, so pressing
     * back does not return here.
     */
    suspend operator fun invoke(it: CoroutineScope) {
        delay(500L)
        ChatBotPerplexityActivity.startActivity(activity)
        activity.finish()
    }
}
