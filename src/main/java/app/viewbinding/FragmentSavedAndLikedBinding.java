/*
 * Holds typed references to the saved-and-liked screen's app bar, back button, title and grid
 * list, each filled once by bind. inflate builds the layout and defers to bind, which checks four
 * ids in order and throws on the first one that is absent, so a returned binding has every field
 * set.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;

/**
 * Binds fragment_saved_and_liked, the saved or liked series grid of the library
 * (SavedAndLikedFragment): the app bar with its back button and the grid.
 */
public final class FragmentSavedAndLikedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appBar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final CustomRecyclerView rcvAll;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentSavedAndLikedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appBar, @NonNull AppCompatImageView ivBack,
      @NonNull CustomRecyclerView rcvAll, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivBack = ivBack;
    this.rcvAll = rcvAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedAndLikedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the addView below, never during inflation, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_saved_and_liked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedAndLikedBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup the break carries id, still holding the failed id, to the throw below.
    // The order is appBar, ivBack, rcvAll, tvTitle, so if both rcvAll and tvTitle are missing,
    // only rcvAll is named.
    missingId: {
      id = R.id.appBar;
      LinearLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rcvAll;
      CustomRecyclerView rcvAll = ViewBindings.findChildViewById(rootView, id);
      if (rcvAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new FragmentSavedAndLikedBinding((LinearLayout) rootView, appBar, ivBack, rcvAll, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
