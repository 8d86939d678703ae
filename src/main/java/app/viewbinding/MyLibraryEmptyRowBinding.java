/*
 * Binds an already inflated empty-row view to its single text child; there is no inflation here,
 * so the caller supplies the row view, and bind only looks up and checks the child before wrapping
 * both.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

import com.elsator.android.mylibrary.row.MyLibraryEmptyRowView;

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

  /** Binds view_mylibrary_empty_row (a merge layout) once inflated into the row view itself. */
  @NonNull
  public static MyLibraryEmptyRowBinding bind(@NonNull View rootView) {
    // Only this one child is required, and its absence throws before the cast below is attempted.
    AppCompatTextView text = ViewBindings.findChildViewById(rootView, R.id.text);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.text)));
    }
    // The cast requires rootView to be a MyLibraryEmptyRowView; any other view type fails here
    // with ClassCastException.
    return new MyLibraryEmptyRowBinding((MyLibraryEmptyRowView) rootView, text);
  }
}
