/*
 * Lets the span-config grid layout manager look up the item at a position by reading from the
 * fragment's adapter on each call.
 */
package app.chat.ui2;

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager;

public final class GridSpanItemProvider implements SpanLayoutConfigGridLayoutManager.SpanItemProvider {
    public final ItemSelectionFragment fragment;

    public GridSpanItemProvider(ItemSelectionFragment itemSelectionFragment) {
        this.fragment = itemSelectionFragment;
    }

    @Override
    public Object getItemAt(int position) {
        return this.fragment.adapter.getItem(position);
    }
}
