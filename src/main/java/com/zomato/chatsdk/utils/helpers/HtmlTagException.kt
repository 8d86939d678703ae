package com.zomato.chatsdk.utils.helpers

/**
 * Thrown by AllowedHtmlTagHandler when a message's HTML holds a tag the chat may not render; the
 * message mapper then drops the rich body without reporting it.
 */
class HtmlTagException : RuntimeException()
