/*
 * Epoxy model for the closing row. It writes the unable_to_respond string into an EndMessageView
 * when it binds.
 */
package com.elsator.android.creatorgpt.adapter

import chat.EndMessageState
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R

/**
 * The id comes from a fixed resource id, so every EndMessageModel shares one Epoxy id.
 */
class EndMessageModel(val message: ChatMessage.EndMessage) : EpoxyModel<EndMessageView>(R.string.unable_to_respond.toLong()) {

    override fun bind(view: EndMessageView) {
        val state = EndMessageState()
        view.binding.textView.text = view.context.getString(R.string.unable_to_respond)
    }

    override fun unbind(view: EndMessageView) {
    }

    override fun getDefaultLayout(): Int = R.layout.view_end_message_model
}
