/*
 * Click handler for a collapsible chat row. It asks the row's listener, cast to ChatWindowBridge,
 * to toggle the message group of the row's item.
 */
package app.ui.actions;

import android.view.View;

import app.chat.ui2.ChatWindowBridge;

public final class ConfirmClickListener implements View.OnClickListener {
    public final int mode;
    public final CollapsibleViewHolder owner;

    public ConfirmClickListener(CollapsibleViewHolder owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Both mode values reach the same call. The holder's listener and item are read at click
        // time, the listener must be a ChatWindowBridge for the cast, and a null listener makes
        // the click do nothing.
        switch (this.mode) {
            case 0:
                if (this.owner.listener != null) {
                    ((ChatWindowBridge) this.owner.listener).toggleMessageGroup(this.owner.item);
                    return;
                }
                return;
            default:
                if (this.owner.listener != null) {
                    ((ChatWindowBridge) this.owner.listener).toggleMessageGroup(this.owner.item);
                    return;
                }
                return;
        }
    }
}
