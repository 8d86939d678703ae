/*
 * Holds one FragmentContainerView as both the whole layout and the root that getRoot returns;
 * there is no factory method, so the caller supplies the view.
 */
package app.viewbinding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentHostBinding implements ViewBinding {
  public final FragmentContainerView rootView;

  public FragmentHostBinding(FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
