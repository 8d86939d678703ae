/*
 * Binds item_category_v4, a row whose root is a ConstraintLayout. inflate builds it detached from
 * the parent, checks its children by id in a fixed order, and stores the root twice, as rootView
 * and as rootLayout. A missing child stops the checks at that id and raises a NullPointerException
 * carrying its resource name; getRoot returns rootView.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class CategoryItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because inflate passes the one cast root to both
   * parameters.
   */
  public final ConstraintLayout rootLayout;

  public final AppCompatImageView ivFavCategory;

  public final AppCompatImageView ivIcon;

  public final MaterialCardView mCard;

  public final AppCompatTextView tvCategoryTitle;

  public CategoryItemBinding(ConstraintLayout rootView,
      ConstraintLayout rootLayout, AppCompatImageView ivFavCategory,
      AppCompatImageView ivIcon, MaterialCardView mCard,
      AppCompatTextView tvCategoryTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.ivFavCategory = ivFavCategory;
    this.ivIcon = ivIcon;
    this.mCard = mCard;
    this.tvCategoryTitle = tvCategoryTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_category_v4, parent, false);
    // The cast runs before any lookup, so a layout whose root is not a ConstraintLayout fails with
    // ClassCastException even if every child exists.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    // On a missing child, id holds the resource reported in the exception.
    int id;
    missingId: {
      // innerLayout is looked up only to require it. On a layout without it, inflate throws naming
      // innerLayout, and the view is not passed to the constructor.
      id = R.id.innerLayout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.ivFavCategory;
      AppCompatImageView ivFavCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivFavCategory == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.mCard;
      MaterialCardView mCard = ViewBindings.findChildViewById(rootView, id);
      if (mCard == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitle;
      AppCompatTextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      return new CategoryItemBinding(rootLayout, rootLayout, ivFavCategory, ivIcon,
          mCard, tvCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
