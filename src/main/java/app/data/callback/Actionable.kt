package app.data.callback

import app.rating2.SnippetHighlightData

/**
 * Abstracted definition for classes that provide a [SnippetHighlightData].
 */
interface Actionable {
    /**
     * Returns null when no highlight action is available.
     */
    fun getAction(): SnippetHighlightData?
}
