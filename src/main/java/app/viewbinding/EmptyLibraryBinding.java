/*
 * Binds the empty-library content: a start-watching button, subtitle and title texts, and an error
 * title. The layout's views are inflated directly into a parent, so the parent becomes the root.
 * inflate adds the views and then calls bind on that same parent; bind can also be used on a view
 * that already holds them. bind checks the four IDs in order and throws naming the first one
 * missing.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.google.android.material.button.MaterialButton;

public final class EmptyLibraryBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent was passed, not a type fixed by the
   * layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialButton startWatchingBtn;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView tvErrorTitle;

  public EmptyLibraryBinding(@NonNull View rootView,
      @NonNull MaterialButton startWatchingBtn, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView tvErrorTitle) {
    this.rootView = rootView;
    this.startWatchingBtn = startWatchingBtn;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * empty_library is a merge layout: its views go straight into parent (EmptyLibraryView), which
   * becomes the root.
   */
  @NonNull
  public static EmptyLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with a message naming
    // the parameter, rather than failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent whenever parent is non-null, which a merge
    // layout requires.
    inflater.inflate(R.layout.empty_library, parent);
    return bind(parent);
  }

  @NonNull
  public static EmptyLibraryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.startWatchingBtn;
      MaterialButton startWatchingBtn = ViewBindings.findChildViewById(rootView, id);
      if (startWatchingBtn == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      AppCompatTextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      return new EmptyLibraryBinding(rootView, startWatchingBtn, subtitleText,
          titleText, tvErrorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
