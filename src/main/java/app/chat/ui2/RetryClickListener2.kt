package app.chat.ui2

import app.analytics3.Analytics
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView

internal class RetryClickListener2(private val screen: ChatGenericListingFragment) : ChatSDKNoContentView.NoContentInteraction {
    override fun onPrimaryAction() {
        // no-op
    }

    /**
     * Hides the retry screen and clears data unless errorLiveData holds an error. Then, only while
     * attached, it opens the downtime form if still loading, otherwise it resets views and shows
     * the loader.
     */
    override fun onSecondaryAction() {
        val loggingMap: HashMap<String?, Any?> = hashMapOf("screen_name" to "chat_screen")
        Analytics.logEvent("RETRY_SCREEN_BUTTON_CLICKED", loggingMap)

        ChatScreenView.ScreenStateHelper.updateRetryScreen(screen, false, false)
        val viewModel = screen.chatGenericListingVM
        if (viewModel.errorLiveData.value == null) {
            screen.resetViews(true)
        }
        val activity = screen.takeIf { it.isAdded }
            ?.activity
            ?.takeIf { !it.isFinishing && !it.isDestroyed }

        if (activity != null) {
            if (viewModel.loading) {
                DowntimeFormLauncher.openDowntimeForm(activity, null)
            } else {
                screen.resetViews(false)
                viewModel.showLoader()
            }
        }
    }
}
