/*
 * Serializable value holding a key, media metadata and optional message id.
 */
package app.chat.model5

import java.io.Serializable

data class VideoCompressionData(
  val key: String,
  val mediaMetaData: MediaMetaData,
  val messageId: String?
) : Serializable
