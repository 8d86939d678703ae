/*
 * Wraps a ServerErrorView that is itself the whole bound layout. The constructor stores it and
 * getRoot returns it, with no child views to look up.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.views.epoxy.error.ServerErrorView;

public final class ServerErrorBinding implements ViewBinding {
  @NonNull
  public final ServerErrorView rootView;

  public ServerErrorBinding(@NonNull ServerErrorView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
