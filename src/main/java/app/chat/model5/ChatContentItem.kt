package app.chat.model5

/**
 * Chat content item that is both a [ChatBubbleData] and an [ImageData].
 */
interface ChatContentItem : ChatBubbleData, ImageData
