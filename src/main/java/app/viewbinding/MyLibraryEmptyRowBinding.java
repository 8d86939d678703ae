package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.mylibrary.row.MyLibraryEmptyRowView;

/**
 * The root is a MyLibraryEmptyRowView itself, so getRoot returns that custom view. text is the
 * only child held.
 */
public final class MyLibraryEmptyRowBinding implements ViewBinding {
  @NonNull
  public final MyLibraryEmptyRowView rootView;

  @NonNull
  public final AppCompatTextView text;

  public MyLibraryEmptyRowBinding(@NonNull MyLibraryEmptyRowView rootView,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
