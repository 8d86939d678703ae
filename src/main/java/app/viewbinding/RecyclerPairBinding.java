/*
 * Binds a layout whose root is a RecyclerView and exposes it under two fields, rootView and list,
 * that refer to the same instance. inflate builds the view detached, optionally adds it to parent,
 * and then delegates to bind, which performs the cast.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.R;

public final class RecyclerPairBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  public RecyclerPairBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates R.layout.recycler_pair, whose root is the list itself. */
  @NonNull
  public static RecyclerPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_pair, parent, false);
    // Adding after a detached inflate lets parent's layout parameters apply first; parent must be
    // non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPairBinding bind(@NonNull View rootView) {
    // No child lookup takes place, and a root of any other type fails here with
    // ClassCastException.
    RecyclerView list = (RecyclerView) rootView;
    return new RecyclerPairBinding(list, list);
  }
}
