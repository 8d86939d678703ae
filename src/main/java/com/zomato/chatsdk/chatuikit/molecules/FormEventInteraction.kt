/*
 * Gives the audio delegate a handle on its owning ChatMediaInputField.
 */
package com.zomato.chatsdk.chatuikit.molecules

import actions.MediaViewHolder

class FormEventInteraction(val mediaInputField: ChatMediaInputField)
    :
    MediaViewHolder.Callbacks {
}
