package com.zomato.chatsdk.chatuikit.molecules

import com.zomato.chatsdk.chatuikit.atoms.ChatFormButton

/**
 * Overrides nothing, so every ChatFormButton.Interaction member keeps its default body.
 */
class ChatFormButtonInteraction(private val mediaInputField: ChatMediaInputField):
    ChatFormButton.Interaction {

}
