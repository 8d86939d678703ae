package chat

/**
 * The text one user message of the creator chat shows (its Epoxy model builds it on bind).
 */
data class UserMessageState(val message: String)
