package app.typeresolver

import java.lang.reflect.Type

/**
 * Maps a snippet type string to the Type its data is parsed into (null when unknown).
 */
interface SnippetTypeProvider {
    fun resolveType(snippetType: String?): Type?
}
