/*
 * Sends a click on a popup dialog button to that dialog's listener as a positive or a negative
 * click, chosen by the action code given at construction. Nothing happens when the dialog has no
 * listener.
 */
package app.chat.ui2;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    // 0 forwards the click as positive, any other value as negative
    public final int action;
    public final ChatPopupDialogFragment fragment;

    public ButtonClickListener(ChatPopupDialogFragment chatPopupDialogFragment, int action) {
        this.action = action;
        this.fragment = chatPopupDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only action 0 counts as positive; any other value, for example 1 or -1, reaches the
        // default branch and is treated as negative.
        switch (this.action) {
            case 0: {
                ChatPopupDialogFragment chatPopupDialogFragment = this.fragment;
                ChatPopupDialogFragment.DialogListener listener = chatPopupDialogFragment.listener;
                if (listener != null) {
                    listener.onPositiveClick(chatPopupDialogFragment);
                }
                return;
            }
            default: {
                ChatPopupDialogFragment chatPopupDialogFragment = this.fragment;
                ChatPopupDialogFragment.DialogListener listener = chatPopupDialogFragment.listener;
                if (listener != null) {
                    listener.onNegativeClick(chatPopupDialogFragment);
                }
                return;
            }
        }
    }
}
