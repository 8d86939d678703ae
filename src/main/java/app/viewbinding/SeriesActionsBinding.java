/*
 * Gives typed access to the like, dislike, like-count, save, share and feedback views of a series
 * action bar. inflate adds the layout's views straight into the given parent and then binds that
 * parent. As a result, the parent, not a view from the layout, is what getRoot returns. bind
 * checks the six ids in order and throws a NullPointerException naming the first one it cannot
 * find.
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
 * View binding for the series_actions layout, a merge layout: inflate attaches its buttons to the
 * given parent (SeriesActionsView), which is also the root.
 */
public final class SeriesActionsBinding implements ViewBinding {
  /**
   * Typed only as View because the root is whatever parent the views were inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView dislike;

  @NonNull
  public final AppCompatImageView feedback;

  @NonNull
  public final AppCompatImageView like;

  @NonNull
  public final AppCompatTextView likeCount;

  @NonNull
  public final AppCompatImageView save;

  @NonNull
  public final AppCompatImageView share;

  private SeriesActionsBinding(@NonNull View rootView, @NonNull AppCompatImageView dislike,
      @NonNull AppCompatImageView feedback, @NonNull AppCompatImageView like,
      @NonNull AppCompatTextView likeCount, @NonNull AppCompatImageView save,
      @NonNull AppCompatImageView share) {
    this.rootView = rootView;
    this.dislike = dislike;
    this.feedback = feedback;
    this.like = like;
    this.likeCount = likeCount;
    this.save = save;
    this.share = share;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesActionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent, so parent must be non-null. Its return value,
    // the parent, is ignored because bind is given the parent directly.
    inflater.inflate(R.layout.series_actions, parent);
    return bind(parent);
  }

  @NonNull
  public static SeriesActionsBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup the block is left with id holding that view's id, which the code
    // below turns into a resource name.
    missingId: {
      id = R.id.dislike;
      AppCompatImageView dislike = ViewBindings.findChildViewById(rootView, id);
      if (dislike == null) {
        break missingId;
      }

      id = R.id.feedback;
      AppCompatImageView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.like;
      AppCompatImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.likeCount;
      AppCompatTextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatImageView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The root is not cast, so any View that contains the six ids can be bound.
      return new SeriesActionsBinding(rootView, dislike, feedback, like, likeCount, save, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
