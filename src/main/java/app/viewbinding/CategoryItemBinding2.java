/*
 * Binds a list item layout holding a MaterialCardView, an icon, a tick image and a title.
 * Instances come from the public constructor with views the caller already holds, from inflate,
 * which inflates and then calls bind, or from bind on an existing root. bind checks each of the
 * four views before constructing, while the public constructor accepts its arguments without
 * checks.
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
import com.google.android.material.card.MaterialCardView;

/**
 * Views of item_view_onboarding_v7 that onboarding.adapters.CategoryAdapter keeps: the card, icon, tick and title (its onCreateViewHolder looks them up itself).
 */
public final class CategoryItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivTick;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Public, so views found elsewhere can be wrapped directly; nothing is checked or looked up
   * here.
   */
  public CategoryItemBinding2(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView, @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivTick, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivIcon = ivIcon;
    this.ivTick = ivTick;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root. With attachToParent true, the
    // root is added to parent below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_view_onboarding_v7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding2 bind(@NonNull View rootView) {
    int id;
    // Lookups run cardView, ivIcon, ivTick, tvTitle in that order; a null result breaks out here
    // with id still set to that id.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivTick;
      AppCompatImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout without a check; a root of another class throws
      // ClassCastException.
      return new CategoryItemBinding2((ConstraintLayout) rootView, cardView, ivIcon, ivTick, tvTitle);
    }
    // Example: if ivTick is absent, cardView and ivIcon pass, id stays at R.id.ivTick, and its
    // resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
