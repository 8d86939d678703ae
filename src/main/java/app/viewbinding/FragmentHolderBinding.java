/*
 * Wraps a single FragmentContainerView, set in the constructor and returned by getRoot, with no
 * other views bound.
 */
package app.viewbinding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentHolderBinding implements ViewBinding {
  public final FragmentContainerView rootView;

  public FragmentHolderBinding(FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
