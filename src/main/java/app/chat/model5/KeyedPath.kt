/*
 * Contract for an object with an optional key and a writable, non-null path.
 */
package app.chat.model5

interface KeyedPath {
    val key: String?
    var path: String
}
