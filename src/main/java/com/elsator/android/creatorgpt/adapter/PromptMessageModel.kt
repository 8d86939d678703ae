/*
 * Epoxy model for a tappable prompt row. On bind it sets the row text and makes a tap on the whole
 * view run the supplied callback.
 */
package com.elsator.android.creatorgpt.adapter

import chat.PromptMessageState
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R

class PromptMessageModel(val message: ChatMessage.PromptMessage,val clickListener : () -> Unit) : EpoxyModel<PromptMessageView>(message.hashCode().toLong()) {

    override fun bind(view: PromptMessageView) {
        val state = PromptMessageState(message.message)
        view.binding.text.text = message.message
        // Each bind replaces the view's listener, so a recycled row runs the latest bound model's
        // callback. unbind does not clear it.
        view.setOnClickListener { clickListener() }
    }

    override fun unbind(view: PromptMessageView) {
    }

    override fun getDefaultLayout(): Int = R.layout.view_prompt_message_model
}
