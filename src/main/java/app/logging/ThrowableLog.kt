package app.logging

import com.zomato.commons.network.TagRegistry

/** Hands the exception to the error logger the chat setup installed (none set: nothing logged). */
fun Throwable.log() {
    TagRegistry.logger?.logException(this)
}
