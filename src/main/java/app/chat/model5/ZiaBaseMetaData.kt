/*
 * Serializable message metadata: a ttl, parent internal message id, primary flag and option
 * payload.
 */
package app.chat.model5

import java.io.Serializable

data class ZiaBaseMetaData(
    val ttl: Long,
    val associatedParentInternalMessageId: String?,
    val isPrimaryZiaMessage: Boolean,
    val ziaOptionData: Serializable?
) : Serializable
