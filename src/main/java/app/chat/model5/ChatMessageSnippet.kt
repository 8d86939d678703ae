/*
 * Joins TextBubble and KeyedPath into one chat snippet type and adds no members.
 */
package app.chat.model5

interface ChatMessageSnippet : TextBubble, KeyedPath {
}
