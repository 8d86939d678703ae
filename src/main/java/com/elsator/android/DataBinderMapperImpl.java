/*
 * Builds data-binding objects for two layouts: a subscription history screen and its list item. A
 * layout resource id is first turned into a small local constant through layoutIds. The root
 * view's tag is then checked against one exact string. Finally the views gathered by
 * ViewDataBinding.mapBindings are cast and passed to the matching binding class. The static tables
 * are filled once when the class loads and are only read after that, and getLayoutId and
 * convertBrIdToString answer the reverse lookups by tag and by BR id.
 */
package com.elsator.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.viewbinding.SubscriptionHistoryBindingImpl;
import app.viewbinding.SubscriptionHistoryItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper
{
    /**
     * Maps each root tag string to its layout resource id for getLayoutId; for example
     * "layout/item_subscription_history_0" gives R.layout.item_subscription_history.
     */
    public abstract static class LayoutIdLookup
    {
        public final static HashMap<String, Integer> layoutIdsByTag;

        static
        {
            layoutIdsByTag = new HashMap<>(2);
            layoutIdsByTag.put("layout/fragment_subscription_history_0", R.layout.fragment_subscription_history);
            layoutIdsByTag.put("layout/item_subscription_history_0", R.layout.item_subscription_history);
        }
    }

    /**
     * Names for BR ids used by convertBrIdToString, where 0 is "_all" and 1 is "item"; no other id
     * has an entry.
     */
    public abstract static class BrIdLookup {
        public final static SparseArray<String> brIdNames;

        static {
            brIdNames = new SparseArray<>(2);
            brIdNames.put(0, "_all");
            brIdNames.put(1, "item");
        }
    }

    /**
     * These local constants must stay above zero, because SparseIntArray.get returns 0 for a
     * missing key and getDataBinder reads 0 as an unknown layout.
     */
    protected static final int LAYOUT_FRAGMENTSUBSCRIPTIONHISTORY = 1;

    protected static final int LAYOUT_ITEMSUBSCRIPTIONHISTORY = 2;

    public final static SparseIntArray layoutIds;

    static
    {
        layoutIds = new SparseIntArray(2);

        layoutIds.put(R.layout.fragment_subscription_history, LAYOUT_FRAGMENTSUBSCRIPTIONHISTORY);
        layoutIds.put(R.layout.item_subscription_history, LAYOUT_ITEMSUBSCRIPTIONHISTORY);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId)
    {
        final int localizedLayoutId;
        // An id not in layoutIds comes back as 0, so the block below is skipped and null is
        // returned without the tag being checked.
        localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0)
        {
            final Object tag;
            tag = view.getTag();
            // For a known layout, a missing tag is an error; each case below also accepts only its
            // one exact tag string and throws IllegalArgumentException for any other.
            if (tag == null)
            {
                throw new RuntimeException("view must have a tag");
            }

            switch (localizedLayoutId)
            {

                case LAYOUT_FRAGMENTSUBSCRIPTIONHISTORY:
                {
                    if ("layout/fragment_subscription_history_0".equals(tag))
                    {
                        final Object[] bindings;
                        // Collects 6 views into an array indexed by binding slot, with slot 0 the
                        // root ConstraintLayout and slots 1 to 5 handed to the binding; a view of
                        // another type in a slot makes the casts fail with ClassCastException.
                        bindings = ViewDataBinding.mapBindings(component, view, 6, null, SubscriptionHistoryBindingImpl.sViewsWithIds);
                        final RecyclerView recyclerView = (RecyclerView) bindings[3];
                        final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
                        final MaterialToolbar toolbar = (MaterialToolbar) bindings[1];
                        final AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[4];
                        final TextView textView = (TextView) bindings[5];
                        final SubscriptionHistoryBindingImpl binding;
                        binding = new SubscriptionHistoryBindingImpl(component, view, recyclerView, swipeRefreshLayout, toolbar,
                                appCompatTextView, textView);
                        // Setting every dirty bit makes the first rebind treat each bound value as
                        // changed, and the root's layout tag is cleared once the check above has
                        // used it.
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        // Links the binding to the root view and then asks for a full rebind, in
                        // the same order as the item case below.
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_subscription_history is invalid. Received: " + tag);
                }

                case LAYOUT_ITEMSUBSCRIPTIONHISTORY:
                {
                    if ("layout/item_subscription_history_0".equals(tag))
                    {
                        final Object[] bindings;
                        // The item layout uses slots 0 to 22, with slot 0 the root
                        // ConstraintLayout.
                        bindings = ViewDataBinding.mapBindings(component, view, 23, null, SubscriptionHistoryItemBinding.sViewsWithIds);
                        // Every bound view is cast, also those the binding does not keep.
                        final ConstraintLayout layoutAt21 = (ConstraintLayout) bindings[21];
                        final ConstraintLayout layoutAt18 = (ConstraintLayout) bindings[18];
                        final View viewAt13 = (View) bindings[13];
                        final ConstraintLayout layoutAt16 = (ConstraintLayout) bindings[16];
                        final AppCompatImageView imageAt8 = (AppCompatImageView) bindings[8];
                        final ConstraintLayout layoutAt10 = (ConstraintLayout) bindings[10];
                        final ConstraintLayout layoutAt19 = (ConstraintLayout) bindings[19];
                        final ConstraintLayout layoutAt11 = (ConstraintLayout) bindings[11];
                        final ConstraintLayout layoutAt14 = (ConstraintLayout) bindings[14];
                        final ConstraintLayout layoutAt1 = (ConstraintLayout) bindings[1];
                        final AppCompatTextView textAt22 = (AppCompatTextView) bindings[22];
                        final AppCompatTextView textAt9 = (AppCompatTextView) bindings[9];
                        final AppCompatTextView textAt17 = (AppCompatTextView) bindings[17];
                        final AppCompatTextView textAt6 = (AppCompatTextView) bindings[6];
                        final AppCompatTextView textAt20 = (AppCompatTextView) bindings[20];
                        final AppCompatTextView textAt7 = (AppCompatTextView) bindings[7];
                        final AppCompatTextView textAt12 = (AppCompatTextView) bindings[12];
                        final AppCompatTextView textAt4 = (AppCompatTextView) bindings[4];
                        final AppCompatTextView textAt3 = (AppCompatTextView) bindings[3];
                        final AppCompatTextView textAt2 = (AppCompatTextView) bindings[2];
                        final AppCompatTextView textAt15 = (AppCompatTextView) bindings[15];
                        final AppCompatTextView textAt5 = (AppCompatTextView) bindings[5];
                        final SubscriptionHistoryItemBinding binding;
                        // Ten of the 22 non-root views are passed in, from slots 13, 8, 1, 9, 6,
                        // 7, 4, 3, 2 and 5.
                        binding = new SubscriptionHistoryItemBinding(component, view, viewAt13, imageAt8, layoutAt1, textAt9,
                                textAt6, textAt7, textAt4, textAt3, textAt2, textAt5);
                        binding.mDirtyFlags = -1L;
                        // The plain tags of the root and of nine kept views are cleared here, and
                        // viewAt13 is left as it is.
                        binding.imageAt8.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.layoutAt1.setTag(null);
                        binding.textAt9.setTag(null);
                        binding.textAt6.setTag(null);
                        binding.textAt7.setTag(null);
                        binding.textAt4.setTag(null);
                        binding.textAt3.setTag(null);
                        binding.textAt2.setTag(null);
                        binding.textAt5.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for item_subscription_history is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for a layout id missing from layoutIds.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId)
    {
        // In the multi-root form, null or empty input gives null and a known layout whose first
        // view has no tag throws; no binding is built here, so every other path also returns null.
        if (views == null || views.length == 0)
        {
            return null;
        }
        if (layoutIds.get(layoutId) > 0)
        {
            if (views[0].getTag() == null)
            {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Each call builds a new list holding three other mappers.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies()
    {
        final ArrayList<DataBinderMapper> result;
        result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zomato.ui.atomiclib.DataBinderMapperImpl());
        result.add(new com.zomato.ui.snippet.commons.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final String convertBrIdToString(int localId)
    {
        // SparseArray.get yields null for any id other than 0 and 1.
        return BrIdLookup.brIdNames.get(localId);
    }

    @Override
    public final int getLayoutId(String tag)
    {
        // A null tag and an unknown tag both give 0, the same value that marks an unknown layout
        // in layoutIds.
        if (tag == null)
        {
            return 0;
        }
        
        final Integer tmpVal;
        tmpVal = LayoutIdLookup.layoutIdsByTag.get(tag);

        return tmpVal == null ? 0 : tmpVal;
    }
}
