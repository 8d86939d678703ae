/*
 * Click handler tied to one media item in an upload row. Action 0 asks the row's listener to
 * remove the item, and any other action value reports it as a plain item click.
 */
package actions;

import android.view.View;

import app.chat.model5.LocalMediaItemData;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int action;
    public final UploadItemViewHolder host;
    public final LocalMediaItemData item;

    public ActionClickListener2(UploadItemViewHolder host, LocalMediaItemData item, int action) {
        this.action = action;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                // The listener is read from the view holder at click time, so a listener set after
                // construction is used, and a null listener makes the click do nothing.
                if (this.host.listener != null) {
                    this.host.listener.onRemove(this.item);
                    return;
                }
                return;
            default:
                if (this.host.listener != null) {
                    this.host.listener.onItemClick(this.item);
                    return;
                }
                return;
        }
    }
}
