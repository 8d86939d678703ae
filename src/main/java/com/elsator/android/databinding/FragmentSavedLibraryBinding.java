/*
 * Binds the saved library layout. Both inflate methods inflate R.layout.fragment_saved_library and
 * pass the root to bind, which resolves each required child by id and then builds the instance
 * through the private constructor. A child missing from the tree ends binding with a
 * NullPointerException that names the first absent id in lookup order, so a returned instance has
 * every field set. None of its fields wraps an included sub-layout; each holds a view directly.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;

/**
 * Fields are final and set once by the constructor, and getRoot exposes the root ConstraintLayout.
 */
public final class FragmentSavedLibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Matches the id R.id.BrowseSeries that bind looks up, capital first letter included.
   */
  @NonNull
  public final MaterialButton BrowseSeries;

  @NonNull
  public final ConstraintLayout emptyStateCont;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvItems;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvEmptylibrary;

  @NonNull
  public final AppCompatTextView tvHistory;

  private FragmentSavedLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton BrowseSeries, @NonNull ConstraintLayout emptyStateCont,
      @NonNull AppCompatImageView ivError, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rcvItems, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvEmptylibrary, @NonNull AppCompatTextView tvHistory) {
    this.rootView = rootView;
    this.BrowseSeries = BrowseSeries;
    this.emptyStateCont = emptyStateCont;
    this.ivError = ivError;
    this.progressBar = progressBar;
    this.rcvItems = rcvItems;
    this.toolbar = toolbar;
    this.tvEmptylibrary = tvEmptylibrary;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflated root. Attaching happens through addView
   * when attachToParent is true, which requires parent to be non-null or addView is called on
   * null.
   */
  @NonNull
  public static FragmentSavedLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_saved_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children in a fixed order and records each id before its lookup, so a failed check
   * breaks out with that id still held. Example: with BrowseSeries found but emptyStateCont
   * missing, id is R.id.emptyStateCont at the break, and the message names that resource.
   */
  @NonNull
  public static FragmentSavedLibraryBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failed lookup is still readable on the
    // error path.
    int id;
    missingId: {
      id = R.id.BrowseSeries;
      MaterialButton BrowseSeries = ViewBindings.findChildViewById(rootView, id);
      if (BrowseSeries == null) {
        break missingId;
      }

      id = R.id.emptyStateCont;
      ConstraintLayout emptyStateCont = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateCont == null) {
        break missingId;
      }

      id = R.id.ivError;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvItems;
      RecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmptylibrary;
      AppCompatTextView tvEmptylibrary = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptylibrary == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      AppCompatTextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // Runs only once every child was found. The cast throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      return new FragmentSavedLibraryBinding((ConstraintLayout) rootView, BrowseSeries,
          emptyStateCont, ivError, progressBar, rcvItems, toolbar, tvEmptylibrary, tvHistory);
    }
    // Reached only via a break. The failed id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
