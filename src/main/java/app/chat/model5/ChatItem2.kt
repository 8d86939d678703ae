/*
 * Interface that adds no members beyond those of ChatMessageSnippet.
 */
package app.chat.model5

interface ChatItem2 : ChatMessageSnippet
