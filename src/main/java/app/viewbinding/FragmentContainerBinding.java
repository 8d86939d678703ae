/*
 * Wraps a FragmentContainerView that is itself the whole layout. There are no child views to bind,
 * so the constructor only stores the root that getRoot returns.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentContainerBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  public FragmentContainerBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
