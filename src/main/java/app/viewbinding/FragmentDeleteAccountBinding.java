/*
 * Binds fragment_delete_account to typed fields: inflate creates the view tree, and bind resolves
 * eleven child ids in a fixed order and hands them with the FrameLayout root to the private
 * constructor. Lookup stops at the first absent id and throws a NullPointerException naming it, so
 * no instance is built from a partial layout. Both inflate and bind are static; the instance only
 * stores references and exposes the root through getRoot.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.elsator.android.R;

/**
 * Binding for fragment_delete_account: the account-deletion screen's warnings, losses, confirmation
 * and buttons, with its loading, success and error states.
 */
public final class FragmentDeleteAccountBinding implements ViewBinding {
  /**
   * Private and read through getRoot; bind casts its argument to FrameLayout, so a different root
   * type fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBackArrow;

  @NonNull
  public final AppCompatTextView impactTitle;

  @NonNull
  public final LinearLayout warningsContainer;

  @NonNull
  public final LinearLayout lossItemsContainer;

  @NonNull
  public final AppCompatCheckBox cbConfirmDelete;

  @NonNull
  public final AppCompatTextView btnPermanentlyDelete;

  @NonNull
  public final AppCompatTextView btnDontDelete;

  @NonNull
  public final LinearLayout successState;

  /**
   * Unlike successState, which is a container, the error state is a single text view.
   */
  @NonNull
  public final AppCompatTextView errorState;

  @NonNull
  public final ContentLoadingProgressBar loadingView;

  @NonNull
  public final UIComponentEmptyStates states;

  /**
   * Private; only bind calls it, after every lookup has succeeded, so an instance from bind never
   * holds a null view.
   */
  private FragmentDeleteAccountBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivBackArrow, @NonNull AppCompatTextView impactTitle, @NonNull LinearLayout warningsContainer, @NonNull LinearLayout lossItemsContainer, @NonNull AppCompatCheckBox cbConfirmDelete, @NonNull AppCompatTextView btnPermanentlyDelete, @NonNull AppCompatTextView btnDontDelete, @NonNull LinearLayout successState, @NonNull AppCompatTextView errorState, @NonNull ContentLoadingProgressBar loadingView, @NonNull UIComponentEmptyStates states) {
    this.rootView = rootView;
    this.ivBackArrow = ivBackArrow;
    this.impactTitle = impactTitle;
    this.warningsContainer = warningsContainer;
    this.lossItemsContainer = lossItemsContainer;
    this.cbConfirmDelete = cbConfirmDelete;
    this.btnPermanentlyDelete = btnPermanentlyDelete;
    this.btnDontDelete = btnDontDelete;
    this.successState = successState;
    this.errorState = errorState;
    this.loadingView = loadingView;
    this.states = states;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only provides layout params; attaching is done by addView,
    // so the inflated layout, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    // When this is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw below can name the view that was not found.
    int id;
    missingId: {

      // Order of lookups matters: if both cbConfirmDelete and states are missing, the block stops
      // at cbConfirmDelete and only that id appears in the message.
      id = R.id.ivBackArrow;
      AppCompatImageView ivBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBackArrow == null) {
        break missingId;
      }


      id = R.id.impactTitle;
      AppCompatTextView impactTitle = ViewBindings.findChildViewById(rootView, id);
      if (impactTitle == null) {
        break missingId;
      }


      id = R.id.warningsContainer;
      LinearLayout warningsContainer = ViewBindings.findChildViewById(rootView, id);
      if (warningsContainer == null) {
        break missingId;
      }


      id = R.id.lossItemsContainer;
      LinearLayout lossItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (lossItemsContainer == null) {
        break missingId;
      }


      id = R.id.cbConfirmDelete;
      AppCompatCheckBox cbConfirmDelete = ViewBindings.findChildViewById(rootView, id);
      if (cbConfirmDelete == null) {
        break missingId;
      }


      id = R.id.btnPermanentlyDelete;
      AppCompatTextView btnPermanentlyDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnPermanentlyDelete == null) {
        break missingId;
      }


      id = R.id.btnDontDelete;
      AppCompatTextView btnDontDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDontDelete == null) {
        break missingId;
      }


      id = R.id.successState;
      LinearLayout successState = ViewBindings.findChildViewById(rootView, id);
      if (successState == null) {
        break missingId;
      }


      id = R.id.errorState;
      AppCompatTextView errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }


      id = R.id.loadingView;
      ContentLoadingProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }


      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }


      // Reached only when all eleven lookups returned a view.
      return new FragmentDeleteAccountBinding((FrameLayout) rootView, ivBackArrow, impactTitle, warningsContainer, lossItemsContainer, cbConfirmDelete, btnPermanentlyDelete, btnDontDelete, successState, errorState, loadingView, states);
    }

    // Turns the numeric id into its resource name, e.g. one ending in id/loadingView when that
    // view alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException, not as a null return, so callers never
    // receive a partly bound screen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
