/*
 * Routes a click on a form button to the media input field that owns it. The button's data is
 * reported as the selected attachment, together with the field's form id. On click the listener
 * walks a chain: the button's interaction, that interaction's media input field, the field's form
 * data and id, and finally the field's own interaction. It stops quietly at the first null it
 * meets. Both switch arms run this same chain.
 */
package app.chat.listener;

import android.view.View;

import com.zomato.chatsdk.chatuikit.atoms.ChatFormButton;
import com.zomato.chatsdk.chatuikit.molecules.ChatFormButtonInteraction;
import com.zomato.chatsdk.chatuikit.molecules.ChatMediaInputField;

import app.chat.model.ChatMediaInputFieldData;

public final class ChatButtonClickListener implements View.OnClickListener {
    public final ChatFormButton button;
    /**
     * Chooses the switch arm in onClick: 0 takes the first case, and every other value goes to the
     * default.
     */
    public final int kind;

    public ChatButtonClickListener(ChatFormButton chatFormButton, int kind) {
        this.kind = kind;
        this.button = chatFormButton;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ChatFormButton chatFormButton = this.button;
                ChatFormButton.ButtonInteraction buttonInteraction = chatFormButton.interaction;
                // A button with no interaction set ignores the click entirely.
                if (buttonInteraction != null) {
                    Object obj = chatFormButton.data;
                    // The cast requires the interaction to be a ChatFormButtonInteraction; any
                    // other implementation throws ClassCastException here.
                    ChatMediaInputField chatMediaInputField = ((ChatFormButtonInteraction) buttonInteraction).mediaInputField;
                    ChatMediaInputFieldData formData = chatMediaInputField.formData;
                    if (formData != null) {
                        String id = formData.getId();
                        // Without a form id the attachment cannot be tied to a field, so nothing
                        // is reported.
                        if (id != null) {
                            ChatMediaInputField.ChatMediaInputFieldInteraction mediaInputFieldInteraction = chatMediaInputField.interaction;
                            if (mediaInputFieldInteraction != null) {
                                // The button's data is passed through as the attachment object,
                                // keyed by the form id.
                                mediaInputFieldInteraction.onAttachmentSelected(obj, id);
                            }
                        }
                    }
                }
                return;
            }
            // Any kind other than 0 lands here and follows the same null-checked steps as case 0.
            default: {
                ChatFormButton chatFormButton = this.button;
                ChatFormButton.ButtonInteraction buttonInteraction = chatFormButton.interaction;
                if (buttonInteraction != null) {
                    Object obj = chatFormButton.data;
                    ChatMediaInputField chatMediaInputField = ((ChatFormButtonInteraction) buttonInteraction).mediaInputField;
                    ChatMediaInputFieldData formData = chatMediaInputField.formData;
                    if (formData != null) {
                        String id = formData.getId();
                        if (id != null) {
                            ChatMediaInputField.ChatMediaInputFieldInteraction mediaInputFieldInteraction = chatMediaInputField.interaction;
                            if (mediaInputFieldInteraction != null) {
                                mediaInputFieldInteraction.onAttachmentSelected(obj, id);
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
