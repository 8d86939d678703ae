/*
 * Config model for one chat media item with type, icon, file name, path, key and status flags;
 * because equals and hashCode cover the var fields, changing one also changes equality and hash.
 */
package app.chat.model

import app.chat.model5.KeyedPath
import app.chat.model5.MediaMetaData
import app.chat.model5.MediaType
import app.config.ConfigMarker
import image.model.ImageModel

data class ChatGenericMediaData(
    var index: String,
    val mediaType: MediaType,
    var icon: ImageModel?,
    val fileName: String?,
    var isDownloading: Boolean,
    val defaultState: Boolean = false,
    override var path: String,
    override val key: String?,
    val mediaMetaData: MediaMetaData? = null,
    var isProcessed: Boolean = false
) : ConfigMarker, KeyedPath
