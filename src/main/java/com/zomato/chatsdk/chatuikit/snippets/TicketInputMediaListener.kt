package com.zomato.chatsdk.chatuikit.snippets

import androidx.room.support.f

import com.zomato.chatsdk.chatuikit.molecules.ChatMediaInputField

import actions.DeferredAction

import chatmodels.BaseLocalMediaData
import chatmodels.LocalMediaData

import session.ChatSessionHandler

/**
 * Forwards media events from the ticket input's media field to the chat session.
 */
class TicketInputMediaListener(val ticketInput: TicketInputSnippet) :
    ChatMediaInputField.ChatMediaInputFieldInteraction {

    override fun onMediaOpened(inputId: String, fileId: String) {
        (ticketInput.interaction as? TicketInputSnippet.Interaction)?.let {
            (it as ChatSessionHandler).dispatch(f(fileId, 2))
        }
    }

    override fun onMediaRemoved(baseLocalMediaData: BaseLocalMediaData) {
        (ticketInput.interaction as? TicketInputSnippet.Interaction)?.let {
            (it as ChatSessionHandler).dispatch(DeferredAction(baseLocalMediaData, ticketInput, 19))
        }
    }

    /**
     * Attachment selection and upload requests are not handled by this listener.
     */
    override fun onAttachmentSelected(data: Any?, inputId: String) {
        // no-op
    }

    override fun onMediaUploadRequested(inputId: String, localMediaData: LocalMediaData) {
        // no-op
    }

}
