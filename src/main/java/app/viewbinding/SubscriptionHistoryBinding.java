/*
 * Data-binding base for fragment_subscription_history. The static inflate creates the layout,
 * finds five views with findViewById, and builds a SubscriptionHistoryBindingImpl with a null
 * binding component. The abstract class holds the view fields and passes the root to
 * ViewDataBinding, while the Impl supplies the binding lifecycle methods.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elsator.android.R;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class SubscriptionHistoryBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final RecyclerView rvSubscriptionHistory;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final MaterialToolbar toolbar;

  public final AppCompatTextView tvEmpty;

  public final TextView tvError;

  static {
    DEFAULT_VALUE = 0;
  }

  /** Inflates fragment_subscription_history and binds its views by id. */
  public static SubscriptionHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Unlike the ViewBinding classes here, these lookups are not checked. findViewById returns
    // null for an absent id, so a field can be null instead of inflate throwing.
    View root = inflater.inflate(R.layout.fragment_subscription_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new SubscriptionHistoryBindingImpl(null, root,
        root.<RecyclerView>findViewById(R.id.rvSubscriptionHistory),
        root.<SwipeRefreshLayout>findViewById(R.id.swipeRefreshLayout),
        root.<MaterialToolbar>findViewById(R.id.toolbar),
        root.<AppCompatTextView>findViewById(R.id.tvEmpty),
        root.<TextView>findViewById(R.id.tvError));
  }

  public SubscriptionHistoryBinding(DataBindingComponent bindingComponent, View root,
      RecyclerView rvSubscriptionHistory,
      SwipeRefreshLayout swipeRefreshLayout, MaterialToolbar toolbar,
      AppCompatTextView tvEmpty, TextView tvError) {
    // The cast to Object selects the ViewDataBinding constructor that takes a component, a root
    // and a count of observed local fields, here 0.
    super((Object) bindingComponent, root, 0);
    this.rvSubscriptionHistory = rvSubscriptionHistory;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.tvError = tvError;
  }
}
