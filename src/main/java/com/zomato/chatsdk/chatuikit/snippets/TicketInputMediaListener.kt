/*
 * Routes media events from a ticket input field to the chat window. Opening a file and removing a
 * local item each run a dispatcher against the window's fragment, while attachment selection and
 * upload requests do nothing.
 */
package com.zomato.chatsdk.chatuikit.snippets

import androidx.room.support.StringCallbackDispatcher

import com.zomato.chatsdk.chatuikit.molecules.ChatMediaInputField

import app.dispatch.ActionDispatcher

import app.chat.model5.LocalMediaItemData
import app.chat.model5.MediaData

import app.chat.ui2.ChatWindowBridge

class TicketInputMediaListener(val ticketInput: TicketInputSnippet) :
    ChatMediaInputField.ChatMediaInputFieldInteraction {

    /**
     * Acts only when the snippet's interaction is a TicketInputSnippet.Interaction. The hard cast
     * to ChatWindowBridge throws ClassCastException if that object does not also implement it.
     */
    override fun onMediaOpened(inputId: String, fileId: String) {
        (ticketInput.interaction as? TicketInputSnippet.Interaction)?.let {
            (it as ChatWindowBridge).withFragment { StringCallbackDispatcher(fileId, 2).invoke(this) }
        }
    }

    /**
     * Passes the removed item and the snippet itself to the dispatcher, inside the window's
     * fragment.
     */
    override fun onMediaRemoved(baseLocalMediaData: LocalMediaItemData) {
        (ticketInput.interaction as? TicketInputSnippet.Interaction)?.let {
            (it as ChatWindowBridge).withFragment { ActionDispatcher(baseLocalMediaData, ticketInput, 19).invoke(this) }
        }
    }

    override fun onAttachmentSelected(data: Any, inputId: String) {
        // no-op
    }

    override fun onMediaUploadRequested(inputId: String, localMediaData: MediaData) {
        // no-op
    }

}
