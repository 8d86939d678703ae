/*
 * Epoxy model that writes a UserMessage's plain text into a UserMessageView when it binds.
 */
package com.elsator.android.creatorgpt.adapter

import chat.UserMessageState
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R

/**
 * The id is the data-class hash of id and text, so identical messages collide.
 */
class UserMessageModel(val message: ChatMessage.UserMessage) : EpoxyModel<UserMessageView>(message.hashCode().toLong()) {

    override fun bind(view: UserMessageView) {
        val state = UserMessageState(message.message)
        view.binding.textView.text = message.message
    }

    override fun unbind(view: UserMessageView) {
    }

    override fun getDefaultLayout(): Int = R.layout.view_user_message_model
}
