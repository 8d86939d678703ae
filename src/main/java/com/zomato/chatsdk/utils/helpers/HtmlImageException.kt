package com.zomato.chatsdk.utils.helpers

/**
 * Thrown by HtmlImageGetter for every image a message's HTML asks for: the chat renders no inline
 * HTML images, so the message mapper drops the rich body without reporting it.
 */
class HtmlImageException(val code: Int) : Exception()
