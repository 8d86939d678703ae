/*
 * Binds the item_video_size layout into typed references to a selection marker view, a title
 * container, a title text and the root, which is also exposed as rootCont. inflate builds the
 * layout and passes its root to bind. bind checks each child by id and returns the holder, or
 * throws naming the first id it could not find.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ItemVideoSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the lookup succeeds whatever view class the layout uses for this id.
   */
  @NonNull
  public final View ivSelected;

  @NonNull
  public final ConstraintLayout rootCont;

  @NonNull
  public final LinearLayout titleCont;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; instances come only from bind once every lookup has returned non-null.
   */
  private ItemVideoSizeBinding(@NonNull ConstraintLayout rootView, @NonNull View ivSelected,
      @NonNull ConstraintLayout rootCont, @NonNull LinearLayout titleCont,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.rootCont = rootCont;
    this.titleCont = titleCont;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root rather than the parent; attaching is done
    // afterwards, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoSizeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block with id set to the failed view's id; falling through
    // to the return means all three lookups succeeded.
    missingId: {
      id = R.id.ivSelected;
      View ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // rootCont is the root, cast rather than looked up, so it does not change id and never takes
      // the missing-id path.
      ConstraintLayout rootCont = (ConstraintLayout) rootView;

      id = R.id.titleCont;
      LinearLayout titleCont = ViewBindings.findChildViewById(rootView, id);
      if (titleCont == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemVideoSizeBinding((ConstraintLayout) rootView, ivSelected, rootCont, titleCont,
          tvTitle);
    }
    // Converts the failed id to its resource name, e.g. a missing titleCont is reported by that
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
