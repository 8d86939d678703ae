/*
 * Suspend callable returning ChatViewModel.refresh's message list for the given owner.
 */
package app.chat4

class RunOwnerLambda(private val owner: ChatViewModel) {

    suspend operator fun invoke(): List<ChatMessage> {
        return ChatViewModel.refresh(owner)
    }
}
