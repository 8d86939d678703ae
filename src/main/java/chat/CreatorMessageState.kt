package chat

/**
 * The text one creator message of the creator chat shows (its Epoxy model builds it on bind).
 */
data class CreatorMessageState(val message: String)
