/*
 * Completes SubscriptionHistoryBinding for a layout with no binding variables and no observed
 * fields. mDirtyFlags, guarded by this, is the only state: invalidateAll sets it to 1 and
 * executeBindings clears it without touching any views. hasPendingBindings reports whether it is
 * non-zero.
 */
package app.viewbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.elsator.android.R;

public class SubscriptionHistoryBindingImpl extends SubscriptionHistoryBinding {

    /**
     * Maps each bound view id to an index from 1 to 5, starting with toolbar.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.rvSubscriptionHistory, 3);
        sViewsWithIds.put(R.id.tvEmpty, 4);
        sViewsWithIds.put(R.id.tvError, 5);
    }

    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind is called outside the lock, so scheduling does not hold this monitor. The
        // pending rebind ends in executeBindings, which clears the flag.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public SubscriptionHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
            RecyclerView rvSubscriptionHistory, SwipeRefreshLayout swipeRefreshLayout,
            MaterialToolbar toolbar, AppCompatTextView tvEmpty, TextView tvError) {
        super(bindingComponent, root, rvSubscriptionHistory, swipeRefreshLayout, toolbar, tvEmpty,
                tvError);
    }
}
