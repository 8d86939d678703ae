package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.mylibrary.epoxy.EmptyLibraryView;

public final class EmptyLibraryBinding implements ViewBinding {
  @NonNull
  public final EmptyLibraryView rootView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * subtitleText comes before titleText in the arguments, but only titleText is kept as a field.
   */
  public EmptyLibraryBinding(@NonNull EmptyLibraryView rootView,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
