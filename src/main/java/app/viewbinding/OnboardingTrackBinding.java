/*
 * Binds the default-track onboarding screen. inflate creates the ConstraintLayout root from
 * fragment_default_track_onboarding and adds it to a parent only when asked. bind then looks up
 * seven children by id in constructor order. Every one of them is required, the loader included,
 * and the first one missing stops construction with a NullPointerException that names it.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

/**
 * Binding for fragment_default_track_onboarding: title, subtitle, track grid, body text, the
 * continue button and a close icon.
 */
public final class OnboardingTrackBinding implements ViewBinding {
  /**
   * Public here, so callers can reach the root either through this field or through getRoot; both
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final RecyclerView rcvAll;

  @NonNull
  public final TextView body;

  @NonNull
  public final Button cta;

  @NonNull
  public final ImageView ivClose;

  /** Shown while the tracks load (TracksStateLambda). */
  @NonNull
  public final ProgressBar loader;

  private OnboardingTrackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull TextView tvSubtitle, @NonNull RecyclerView rcvAll, @NonNull TextView body,
      @NonNull Button cta, @NonNull ImageView ivClose, @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.title = title;
    this.tvSubtitle = tvSubtitle;
    this.rcvAll = rcvAll;
    this.body = body;
    this.cta = cta;
    this.ivClose = ivClose;
    this.loader = loader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view as this layout's root; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_default_track_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingTrackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run title, tvSubtitle, rcvAll, body, cta, ivClose, loader; e.g. with body and
      // loader both absent, the block exits at body and only that id is reported.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }
      id = R.id.rcvAll;
      RecyclerView rcvAll = ViewBindings.findChildViewById(rootView, id);
      if (rcvAll == null) {
        break missingId;
      }
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }
      id = R.id.cta;
      Button cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      // The progress bar is checked last, so its absence is reported only once every other child
      // was found.
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The cast assumes a ConstraintLayout root; another type throws ClassCastException before
      // any field is set.
      return new OnboardingTrackBinding((ConstraintLayout) rootView, title, tvSubtitle, rcvAll,
          body, cta, ivClose, loader);
    }
    // getResourceName turns the int left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
