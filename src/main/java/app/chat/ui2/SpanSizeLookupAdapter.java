/*
 * Gives a span-configured grid layout manager its items by reading them from the listing
 * fragment's current adapter by position, and returns null while the fragment has no adapter.
 */
package app.chat.ui2;

import app.config.ConfigMarker;

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager;

import chatadapter.ItemListAdapter;

public final class SpanSizeLookupAdapter implements SpanLayoutConfigGridLayoutManager.SpanItemProvider {
    public final ChatGenericListingFragment fragment;

    public SpanSizeLookupAdapter(ChatGenericListingFragment chatGenericListingFragment) {
        this.fragment = chatGenericListingFragment;
    }

    @Override
    public final Object getItemAt(int i) {
        ItemListAdapter adapter = this.fragment.adapter;
        return adapter != null ? (ConfigMarker) adapter.getItem(i) : null;
    }
}
