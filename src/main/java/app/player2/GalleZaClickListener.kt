package app.player2

/**
 * The taps of the creator-chat card (GalleZaView): the card itself, and one of its prompts with
 * the prompt's text. The player's HomeItemBinder implements it.
 */
interface GalleZaClickListener {
    fun onChatClick()

    fun onPromptClick(prompt: String)
}
