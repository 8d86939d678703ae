package api.model

/** Media kinds a chat message carries, with the value the chat API uses for each. */
enum class MediaType(val value: String) {
    IMAGE("image"),
    VIDEO("video"),
    AUDIO("audio"),
    PDF("pdf")
}

/** The same media kinds under the name the chat screens import. */
typealias MessageMediaType = MediaType
