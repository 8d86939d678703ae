/*
 * Maps each of three languages to a pair of codes: English for communication and that language's
 * own code for content.
 */
package app.analytics2

enum class AppLanguage(
    val communicationLanguage: String,
    val contentLanguage: String
) {
    HINDI(
        communicationLanguage = "en",
        contentLanguage = "hi"
    ),
    TAMIL(
        communicationLanguage = "en",
        contentLanguage = "ta"
    ),
    TELUGU(
        communicationLanguage = "en",
        contentLanguage = "te"
    );
}
