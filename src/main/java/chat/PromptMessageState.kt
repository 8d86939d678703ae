package chat

/**
 * The text one prompt message of the creator chat shows (its Epoxy model builds it on bind).
 */
data class PromptMessageState(val message: String)
