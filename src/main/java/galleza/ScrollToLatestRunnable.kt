/*
 * Scrolls the messages list to its last item, taking the list from a Loading state's prevState for
 * kind 0 or from a Messages state otherwise; a mismatched state throws ClassCastException.
 */
package galleza

class ScrollToLatestRunnable(
    private val fragment: GalleZaDialog,
    private val state: ChatState,
    private val kind: Int
): Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                fragment.binding.messagesRv.scrollToPosition(
                    (state as ChatState.Loading).prevState.messages.size - 1
                )
            }
            else -> {
                fragment.binding.messagesRv.scrollToPosition(
                    (state as ChatState.Messages).messages.size - 1
                )
            }
        }
    }
}
