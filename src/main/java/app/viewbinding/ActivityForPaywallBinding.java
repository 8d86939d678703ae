/*
 * Wraps a layout whose root element is itself a FragmentContainerView, exposing it as both the
 * root and fragmentContainerView. inflate inflates the layout and passes the root to bind, which
 * only casts it. No child lookup happens, so no missing-id error can occur, but a root of another
 * class throws ClassCastException.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.R;

/**
 * Layout of PayWallActivity: its root is the FragmentContainerView (id fragment_container_view)
 * that holds the chosen paywall fragment.
 */
public final class ActivityForPaywallBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private ActivityForPaywallBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
    // Alias of rootView: the container and the root are one view.
    this.fragmentContainerView = rootView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent; the
    // addView below attaches it when asked.
    View root = inflater.inflate(R.layout.activity_for_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForPaywallBinding bind(@NonNull View rootView) {
    return new ActivityForPaywallBinding((FragmentContainerView) rootView);
  }
}
