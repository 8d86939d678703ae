/*
 * Epoxy model that shows a CreatorMessage in a CreatorMessageView by rendering its text as
 * Markdown with the supplied Markwon instance each time it binds.
 */
package com.elsator.android.creatorgpt.adapter

import chat.CreatorMessageState
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R

/**
 * The Epoxy id is the data-class hash of id and text, so equal messages get equal ids.
 */
class CreatorMessageModel(val message: ChatMessage.CreatorMessage,val markwon : io.noties.markwon.Markwon) :
    EpoxyModel<CreatorMessageView>(message.hashCode().toLong()) {

    override fun bind(view: CreatorMessageView) {
        val state = CreatorMessageState(message.message)
        markwon.setMarkdown(view.binding.textView, message.message)
    }

    override fun unbind(view: CreatorMessageView) {
    }

    override fun getDefaultLayout(): Int = R.layout.view_creator_message_model
}
