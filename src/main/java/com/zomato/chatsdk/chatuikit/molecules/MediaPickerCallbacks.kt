/*
 * Forwards retry, remove and click events from local media items to the field's interaction, which
 * is read at event time. Retry and click need the field's formData id and do nothing without it.
 * Remove is forwarded either way.
 */
package com.zomato.chatsdk.chatuikit.molecules

import actions.UploadItemViewHolder
import app.chat.model5.LocalMediaItemData

class MediaPickerCallbacks(private val mediaInputField: ChatMediaInputField) : UploadItemViewHolder.UploadItemListener{

    override fun onRetry(localMediaData: LocalMediaItemData) {
        mediaInputField.formData?.id?.let {
        mediaInputField.interaction?.onMediaUploadRequested(it, localMediaData)
        }
    }

    override fun onRemove(localMediaData: LocalMediaItemData) {
        mediaInputField.interaction?.onMediaRemoved(localMediaData)
    }

    override fun onItemClick(localMediaData: LocalMediaItemData) {
        mediaInputField.formData?.id?.let {
            mediaInputField.interaction?.onMediaOpened(it, localMediaData.fileId)
        }
    }
}
