/*
 * Holds the ConstraintLayout root of item_interest_category and its three children: icon, title
 * and selection indicator. Instances come only from bind, either directly or through the two
 * inflate overloads, which both end in the three-argument one. bind returns a fully populated
 * object or throws, so the public fields are never null.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

/**
 * Views of item_interest_category (an InterestCategoryAdapter card): the category's icon and title and the tick shown while it is selected.
 */
public final class InterestCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView categoryIcon;

  @NonNull
  public final AppCompatTextView categoryTitle;

  @NonNull
  public final AppCompatImageView selectionIndicator;

  private InterestCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView categoryIcon, @NonNull AppCompatTextView categoryTitle, @NonNull AppCompatImageView selectionIndicator) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.categoryTitle = categoryTitle;
    this.selectionIndicator = selectionIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root therefore gets no layout params from a
   * parent, and the caller must add it somewhere itself.
   */
  @NonNull
  public static InterestCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterestCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a parent only lends layout params here. attachToParent then
    // adds the root with addView, so parent must be non-null whenever it is true.
    View root = inflater.inflate(R.layout.item_interest_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterestCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order icon, title, indicator, and the first null breaks out with id still
    // naming it. For example, a layout lacking only categoryTitle produces a message naming
    // categoryTitle, and selectionIndicator is never looked up.
    missingId: {
      id = R.id.categoryIcon;
      AppCompatImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.categoryTitle;
      AppCompatTextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.selectionIndicator;
      AppCompatImageView selectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectionIndicator == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; otherwise this throws a
      // ClassCastException instead of the missing-view message.
      return new InterestCategoryBinding((ConstraintLayout) rootView, categoryIcon, categoryTitle, selectionIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
