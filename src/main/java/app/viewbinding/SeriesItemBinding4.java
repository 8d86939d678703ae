/*
 * Inflates the v3 series item layout and checks its eleven required children in a fixed order. It
 * returns a binding that holds the ConstraintLayout root plus seven of them: the click area,
 * image, premium and save icons, author, new badge and title. The lookups share one labelled
 * block; a missing child breaks out with id set to it, and the exit throws a NullPointerException
 * naming that resource.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class SeriesItemBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view class carrying this id passes the lookup.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPremium;

  @NonNull
  public final AppCompatImageView ivSave;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvNew;

  @NonNull
  public final AppCompatTextView tvTitle;

  public SeriesItemBinding4(@NonNull ConstraintLayout rootView, @NonNull View clickView,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivPremium,
      @NonNull AppCompatImageView ivSave, @NonNull AppCompatTextView tvAuthor,
      @NonNull AppCompatTextView tvNew, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.ivImage = ivImage;
    this.ivPremium = ivPremium;
    this.ivSave = ivSave;
    this.tvAuthor = tvAuthor;
    this.tvNew = tvNew;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated with attachToParent false: parent only provides layout params and the returned root
    // is not yet in parent.
    View rootView = inflater.inflate(R.layout.item_series_v3, parent, false);
    // Every required child is looked up in order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      // contCompleted, imgCard, titleCont and viewGradient must exist for inflate to return,
      // though none of them is stored.
      id = R.id.contCompleted;
      LinearLayout contCompleted = ViewBindings.findChildViewById(rootView, id);
      if (contCompleted == null) {
        break missingId;
      }

      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.ivSave;
      AppCompatImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      // The root cast sits after the ivSave check, so a root that is not a ConstraintLayout throws
      // ClassCastException only when the first six children were found.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.titleCont;
      LinearLayout titleCont = ViewBindings.findChildViewById(rootView, id);
      if (titleCont == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      AppCompatTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvNew;
      AppCompatTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewGradient;
      AppCompatImageView viewGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewGradient == null) {
        break missingId;
      }

      return new SeriesItemBinding4(rootView1, clickView, ivImage, ivPremium,
          ivSave, tvAuthor, tvNew, tvTitle);
    }
    // Example: with ivPremium absent, id is R.id.ivPremium, the message ends in
    // <package>:id/ivPremium, and the later lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
