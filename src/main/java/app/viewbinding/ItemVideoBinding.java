/*
 * Holds the root ConstraintLayout of a video row together with its image, author text, title text
 * and a click view, and returns the root from getRoot. There is no inflate or bind here, so
 * whoever creates it looks up each view and passes it to the public constructor.
 */
package app.viewbinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of a video search row (R.layout.item_search_video_item), as HomeDataItemAdapter binds them. */
public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View videoClickView;

  public ItemVideoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatTextView tvAuthor, @NonNull AppCompatTextView tvTitle,
      @NonNull View videoClickView) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvAuthor = tvAuthor;
    this.tvTitle = tvTitle;
    this.videoClickView = videoClickView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
