/*
 * Adapts a ticket input snippet to the attachment view's interaction callbacks.
 */
package com.zomato.chatsdk.chatuikit.snippets

class TicketInputAttachmentListener(val ticketInput: TicketInputSnippet) :
    ChatInputAttachmentView.ChatInputAttachmentInteraction
