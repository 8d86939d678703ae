/*
 * Holds the FrameLayout root of item_auto_play_timer, a MaterialCardView and the thumbnail image.
 * inflate passes the new tree to bind, which checks both children and throws naming the first
 * missing id. The public constructor lets other code build an instance from views it already has,
 * which skips those checks.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

/**
 * View references for item_auto_play_timer, one thumbnail of the player's auto-play list
 * (AutoPlayTimerAdapter): the card that draws the selection stroke and the thumbnail in it.
 */
public final class ItemAutoPlayTimerBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final MaterialCardView imgCard;

  public final AppCompatImageView ivThumbnail;

  public ItemAutoPlayTimerBinding(FrameLayout rootView, MaterialCardView imgCard,
      AppCompatImageView ivThumbnail) {
    this.rootView = rootView;
    this.imgCard = imgCard;
    this.ivThumbnail = ivThumbnail;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemAutoPlayTimerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so a parent only lends layout params. When attachToParent is
    // true, addView does the attaching and parent must not be null.
    View root = inflater.inflate(R.layout.item_auto_play_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAutoPlayTimerBinding bind(View rootView) {
    int id;
    // imgCard is checked before ivThumbnail. If both are absent, id still equals R.id.imgCard at
    // the break, so only imgCard is named.
    missingId: {
      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      AppCompatImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails here with a ClassCastException.
      return new ItemAutoPlayTimerBinding((FrameLayout) rootView, imgCard, ivThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
