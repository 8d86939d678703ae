/*
 * Gives typed access to a search result's show image, title, category name and episode count.
 * inflate puts the layout's views directly into the given parent and binds that parent, so getRoot
 * returns the parent rather than a view from the layout. bind may also be given any view that
 * already contains the four ids. It checks them in order and throws a NullPointerException naming
 * the first one missing.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

/**
 * Views of show_search_result, a merge layout that ShowSearchResultView inflates into itself: the show banner, title, category and episode count.
 */
public final class ShowSearchResultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView showImage;

  @NonNull
  public final AppCompatTextView showTitle;

  @NonNull
  public final AppCompatTextView categoryName;

  @NonNull
  public final AppCompatTextView episodesCount;

  private ShowSearchResultBinding(@NonNull View rootView, @NonNull AppCompatImageView showImage, @NonNull AppCompatTextView showTitle, @NonNull AppCompatTextView categoryName, @NonNull AppCompatTextView episodesCount) {
    this.rootView = rootView;
    this.showImage = showImage;
    this.showTitle = showTitle;
    this.categoryName = categoryName;
    this.episodesCount = episodesCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException naming the argument, before LayoutInflater is
    // called with no root to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // attachToRoot defaults to true when a root is given, so the views land in parent and the call
    // returns parent itself.
    inflater.inflate(R.layout.show_search_result, parent);
    return bind(parent);
  }

  @NonNull
  public static ShowSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control leaves the block with id naming that view for the message
    // below.
    missingId: {
      id = R.id.showImage;
      AppCompatImageView showImage = ViewBindings.findChildViewById(rootView, id);
      if (showImage == null) {
        break missingId;
      }

      id = R.id.showTitle;
      AppCompatTextView showTitle = ViewBindings.findChildViewById(rootView, id);
      if (showTitle == null) {
        break missingId;
      }

      id = R.id.categoryName;
      AppCompatTextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.episodesCount;
      AppCompatTextView episodesCount = ViewBindings.findChildViewById(rootView, id);
      if (episodesCount == null) {
        break missingId;
      }

      // The root is passed without a cast, so any View type that holds the four ids is accepted.
      return new ShowSearchResultBinding(rootView, showImage, showTitle, categoryName, episodesCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
