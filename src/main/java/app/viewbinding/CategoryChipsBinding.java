/*
 * Wraps an existing CategoryChipsHomeView as a ViewBinding whose root is that same view. No
 * inflation or child lookup happens here.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.home.CategoryChipsHomeView;

public final class CategoryChipsBinding implements ViewBinding {
  @NonNull
  public final CategoryChipsHomeView rootView;

  public CategoryChipsBinding(@NonNull CategoryChipsHomeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
