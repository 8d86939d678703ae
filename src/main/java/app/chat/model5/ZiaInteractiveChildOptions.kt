package app.chat.model5

import java.io.Serializable

/**
 * The option children of a bubble: equals, hashCode and serialization walk every child.
 */
data class ZiaInteractiveChildOptions(
    @JvmField var visibility: Boolean,
    val children: List<ZiaInteractiveChildData>
) : Serializable
