package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.views.commonAdapter.ShowSeriesView;

/**
 * The series view is both layout root and only bound view. getRoot returns it as a View.
 */
public final class ShowSeriesBinding implements ViewBinding {
  @NonNull
  public final ShowSeriesView rootView;

  public ShowSeriesBinding(@NonNull ShowSeriesView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
