/*
 * Wraps an already inflated tile whose root is a LinearLayout and finds its icon and text children
 * by id. bind is the only way to build it, since the constructor is private, and it fails at once
 * with a NullPointerException when either child is absent.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

/** Typed view references for R.layout.item_view_all_episodes: the "view all" tile's icon and text. */
public final class ItemViewAllEpisodesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivViewAllIcon;

  @NonNull
  public final TextView tvViewAllText;

  private ItemViewAllEpisodesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivViewAllIcon,
      @NonNull TextView tvViewAllText) {
    this.rootView = rootView;
    this.ivViewAllIcon = ivViewAllIcon;
    this.tvViewAllText = tvViewAllText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewAllEpisodesBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, when one fails, it still holds the id that was
    // not found; a missing text view makes the message name tvViewAllText.
    int id = R.id.ivViewAllIcon;
    ImageView ivViewAllIcon = ViewBindings.findChildViewById(rootView, id);
    if (ivViewAllIcon != null) {
      id = R.id.tvViewAllText;
      TextView tvViewAllText = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAllText != null) {
        // The cast assumes the layout's root is a LinearLayout; any other root type throws
        // ClassCastException here.
        return new ItemViewAllEpisodesBinding((LinearLayout) rootView, ivViewAllIcon, tvViewAllText);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
