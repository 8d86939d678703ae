/*
 * Binds the fragment_explore_v3 layout to six typed, non-null view fields. inflate builds the tree
 * and forwards its root to bind. bind resolves each view by id in a fixed order and constructs the
 * binding only if none is missing; otherwise it throws with the missing view's resource name.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentErrorStates;

public final class FragmentExploreV3Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView microphone;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvAll;

  @NonNull
  public final MaterialCardView searchCont;

  @NonNull
  public final UIComponentErrorStates states;

  @NonNull
  public final AppCompatTextView tvSearch;

  private FragmentExploreV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView microphone, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rcvAll, @NonNull MaterialCardView searchCont,
      @NonNull UIComponentErrorStates states, @NonNull AppCompatTextView tvSearch) {
    this.rootView = rootView;
    this.microphone = microphone;
    this.progressBar = progressBar;
    this.rcvAll = rcvAll;
    this.searchCont = searchCont;
    this.states = states;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, and parent, if
    // given, only shapes its layout params. Attaching is done separately below so that bind always
    // sees that root.
    View root = inflater.inflate(R.layout.fragment_explore_v3, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreV3Binding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a miss can be reported by name.
    int id;
    // Leaving this block by break is the only way to reach the throw; a full set of views returns
    // from inside it.
    missingId: {
      // A miss leaves id at the failed lookup's value: with microphone and progressBar present and
      // rcvAll absent, the exception names rcvAll.
      id = R.id.microphone;
      AppCompatImageView microphone = ViewBindings.findChildViewById(rootView, id);
      if (microphone == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvAll;
      RecyclerView rcvAll = ViewBindings.findChildViewById(rootView, id);
      if (rcvAll == null) {
        break missingId;
      }

      id = R.id.searchCont;
      MaterialCardView searchCont = ViewBindings.findChildViewById(rootView, id);
      if (searchCont == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentErrorStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      return new FragmentExploreV3Binding((ConstraintLayout) rootView, microphone, progressBar,
          rcvAll, searchCont, states, tvSearch);
    }
    // Resolves the kept id to its resource name for the message; a NullPointerException is thrown
    // rather than a partial binding returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
