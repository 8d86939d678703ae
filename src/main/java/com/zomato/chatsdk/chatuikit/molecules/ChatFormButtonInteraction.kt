package com.zomato.chatsdk.chatuikit.molecules

import com.zomato.chatsdk.chatuikit.atoms.ChatFormButton

/**
 * Declares nothing: ChatButtonClickListener reads mediaInputField from it to report a tapped
 * attachment button.
 */
class ChatFormButtonInteraction(@JvmField val mediaInputField: ChatMediaInputField):
    ChatFormButton.ButtonInteraction {

}
