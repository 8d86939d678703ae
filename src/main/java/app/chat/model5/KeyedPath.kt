package app.chat.model5

/**
 * The key is read-only, while the path can be replaced through setPath.
 */
interface KeyedPath {
    fun getKey(): String
    fun getPath(): String
    fun setPath(s: String?)
}
