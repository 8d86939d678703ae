/*
 * Adds no members to ChatMessageSnippet; it only marks implementing types as a separate subtype.
 */
package app.chat.model5

interface BubbleContentMarker : ChatMessageSnippet
