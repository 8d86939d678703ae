/*
 * Carries a profile row's click overlay, image and author text together with its ConstraintLayout
 * root, all handed in by the caller. The constructor takes the root last, so positional calls must
 * pass profileClickView, ivProfileImage, tvProfileAuthor, then rootView. Nothing checks that these
 * views belong to the same tree.
 */
package app.viewbinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of a profile search row (R.layout.item_search_profile_item), as HomeDataItemAdapter binds them. */
public final class ItemProfileBinding implements ViewBinding {
  @NonNull
  public final View profileClickView;

  @NonNull
  public final AppCompatImageView ivProfileImage;

  @NonNull
  public final AppCompatTextView tvProfileAuthor;

  @NonNull
  private final ConstraintLayout rootView;

  public ItemProfileBinding(@NonNull View profileClickView, @NonNull AppCompatImageView ivProfileImage,
      @NonNull AppCompatTextView tvProfileAuthor, @NonNull ConstraintLayout rootView) {
    this.profileClickView = profileClickView;
    this.ivProfileImage = ivProfileImage;
    this.tvProfileAuthor = tvProfileAuthor;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
