/*
 * Gives typed access to the three required child views of R.layout.item_serialised_content_header:
 * a logo container and two text views. inflate builds the tree and hands its root to bind, which
 * looks up each id and returns an instance or throws naming the missing id.
 * ItemSerialisedContentLayoutBinding.bind also calls bind here for its included header, so this
 * class is reached both on its own and through that layout.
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

public final class ItemSerialisedContentHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout logoCont;

  @NonNull
  public final AppCompatTextView tvSerializedDescription;

  @NonNull
  public final AppCompatTextView tvSerializedTitle;

  private ItemSerialisedContentHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout logoCont, @NonNull AppCompatTextView tvSerializedDescription,
      @NonNull AppCompatTextView tvSerializedTitle) {
    this.rootView = rootView;
    this.logoCont = logoCont;
    this.tvSerializedDescription = tvSerializedDescription;
    this.tvSerializedTitle = tvSerializedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSerialisedContentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSerialisedContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the header root itself rather than the parent; a non-null parent
    // only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.item_serialised_content_header, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSerialisedContentHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order logoCont, tvSerializedDescription, tvSerializedTitle decides which name is
    // reported when several are missing. A null at any step jumps straight to the throw, with id
    // left at that step's value.
    missingId: {
      id = R.id.logoCont;
      LinearLayout logoCont = ViewBindings.findChildViewById(rootView, id);
      if (logoCont == null) {
        break missingId;
      }

      id = R.id.tvSerializedDescription;
      AppCompatTextView tvSerializedDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSerializedDescription == null) {
        break missingId;
      }

      id = R.id.tvSerializedTitle;
      AppCompatTextView tvSerializedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSerializedTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout. This also holds when the view comes from
      // an including layout's headerRootContainer.
      return new ItemSerialisedContentHeaderBinding((ConstraintLayout) rootView, logoCont,
          tvSerializedDescription, tvSerializedTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
