/*
 * Merges the TextBubble and ImageData contracts into one interface type.
 */
package app.chat.model5

interface BubbleData : TextBubble, ImageData
