/*
 * Wraps a ShowSearchResultView that is the whole layout. The constructor only stores it and
 * getRoot returns it, so there are no children to look up.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.views.searchFragment.ShowSearchResultView;

public final class ShowSearchResultBinding2 implements ViewBinding {
  @NonNull
  public final ShowSearchResultView rootView;

  public ShowSearchResultBinding2(@NonNull ShowSearchResultView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
