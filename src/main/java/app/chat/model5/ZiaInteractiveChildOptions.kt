package app.chat.model5

import java.io.Serializable

/**
 * This is a recursive tree: equals, hashCode and serialization walk every child, so depth drives
 * stack use.
 */
data class ZiaInteractiveChildOptions(
    var visibility: Boolean,
    val children: List<ZiaInteractiveChildOptions>
) : Serializable
