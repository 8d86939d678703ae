package app.chat.ui2

import app.analytics3.Analytics
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView

internal class RetryClickListener2(private val screen: ChatGenericListingFragment) : ChatSDKNoContentView.NoContentInteraction {
    override fun onPrimaryAction() {
        // no-op
    }

    /**
     * Hides the retry screen and clears data unless errorLiveData is true. Then, only while
     * attached, it opens the downtime form if still loading, otherwise it resets views and shows
     * the loader.
     */
    override fun onSecondaryAction() {
        val loggingMap = hashMapOf("screen_name" to "chat_screen")
        Analytics.logEvent("RETRY_SCREEN_BUTTON_CLICKED", loggingMap)

        screen.updateRetryScreen(visible = false, false)
        val viewModel = screen.chatGenericListingVM
        if (viewModel.errorLiveData.value != true) {
            screen.resetViews(clearData = true)
        }
        val activity = screen.takeIf { it.isAdded }
            ?.activity
            ?.takeIf { !it.isFinishing && !it.isDestroyed }

        if (activity != null) {
            if (viewModel.loading) {
                DowntimeFormLauncher.openDowntimeForm(activity, null)
            } else {
                screen.resetViews(clearData = false)
                viewModel.showLoader()
            }
        }
    }
}
