/*
 * Inflates dialog_playback_speed and resolves its two child views, title then chip group, before
 * building the binding through the private constructor. A missing view stops bind with a
 * NullPointerException naming it.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import com.google.android.material.chip.ChipGroup;

/**
 * Views of dialog_playback_speed (the player's playback-speed sheet): its title and the single-choice group of speed chips.
 */
public final class DialogPlaybackSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ChipGroup speedChips;

  private DialogPlaybackSpeedBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTitle, @NonNull ChipGroup speedChips) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.speedChips = speedChips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no LayoutParams from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_playback_speed, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlaybackSpeedBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break from the block leaves it pointing at the missing
    // view. tvTitle is checked first, so if both views are absent only tvTitle is named.
    missingId: {
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.speedChips;
      ChipGroup speedChips = ViewBindings.findChildViewById(rootView, id);
      if (speedChips == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; another root type throws ClassCastException.
      return new DialogPlaybackSpeedBinding((LinearLayout) rootView, tvTitle, speedChips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
