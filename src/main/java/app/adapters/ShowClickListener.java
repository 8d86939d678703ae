/*
 * Click listener for a show row that passes the show and the row's position at click time to the
 * adapter's ShowClickAction.
 */
package app.adapters;

import android.view.View;

import com.elsator.android.data.model.Show;

public final class ShowClickListener implements View.OnClickListener {
    public final int kind;
    public final ShowAdapter adapter;
    public final Show show;
    public final ShowAdapter.ShowViewHolder holder;

    public ShowClickListener(ShowAdapter showsAdapter, Show show, ShowAdapter.ShowViewHolder showViewHolder, int i) {
        this.kind = i;
        this.adapter = showsAdapter;
        this.show = show;
        this.holder = showViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // All three branches are identical, so kind has no effect on the outcome.
        switch (this.kind) {
            case 0:
                // The action is fetched through getListener() on every click rather than captured,
                // so whatever it returns at click time is what runs.
                ShowClickAction showClickAction = this.adapter.getListener();
                // Boxed to Integer for the action; NO_POSITION (-1) arrives if the holder is
                // unbound.
                Integer adapterPosition = this.holder.getAbsoluteAdapterPosition();
                showClickAction.invoke(this.show, adapterPosition);
                break;
            case 1:
                ShowClickAction showClickAction2 = this.adapter.getListener();
                Integer adapterPosition2 = this.holder.getAbsoluteAdapterPosition();
                showClickAction2.invoke(this.show, adapterPosition2);
                break;
            default:
                ShowClickAction showClickAction3 = this.adapter.getListener();
                Integer adapterPosition3 = this.holder.getAbsoluteAdapterPosition();
                showClickAction3.invoke(this.show, adapterPosition3);
                break;
        }
    }
}
