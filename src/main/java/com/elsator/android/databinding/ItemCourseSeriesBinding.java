/*
 * Holds typed references to the views of the item_course_series layout, so callers can reach them
 * without looking each one up again. The inflate overloads build the view tree from that layout
 * and pass it to bind. bind finds each required child by id, stops at the first one that is
 * absent, and otherwise hands them all to the private constructor. bind can also be called by
 * itself on a view already inflated from the same layout. getRoot returns the top
 * ConstraintLayout, which is also the cont field.
 */
package com.elsator.android.databinding;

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
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.elsator.android.R;

public final class ItemCourseSeriesBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the view it receives to ConstraintLayout, so this is the
   * same object as cont.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This view is not looked up by id. bind fills it with the root view itself, so cont and
   * getRoot() refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout cont;

  @NonNull
  public final LinearLayout dayCont;

  @NonNull
  public final MaterialCardView imgSeriesCard;

  @NonNull
  public final AppCompatImageView ivPlayIcon;

  @NonNull
  public final AppCompatImageView ivSeriesImage;

  @NonNull
  public final AppCompatImageView ivStateIcon;

  @NonNull
  public final MaterialCardView seriesContainer;

  @NonNull
  public final LinearProgressIndicator seriesProgress;

  @NonNull
  public final LinearLayout titleCont;

  @NonNull
  public final AppCompatTextView tvDay;

  @NonNull
  public final AppCompatTextView tvDayLabel;

  @NonNull
  public final AppCompatTextView tvMins;

  @NonNull
  public final AppCompatTextView tvSeriesTitle;

  @NonNull
  public final AppCompatTextView tvSeriesTitle1;

  @NonNull
  public final AppCompatTextView tvWatchTime;

  @NonNull
  public final AppCompatTextView tvWatched;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found. The constructor itself checks nothing.
   */
  private ItemCourseSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cont, @NonNull LinearLayout dayCont,
      @NonNull MaterialCardView imgSeriesCard, @NonNull AppCompatImageView ivPlayIcon,
      @NonNull AppCompatImageView ivSeriesImage, @NonNull AppCompatImageView ivStateIcon,
      @NonNull MaterialCardView seriesContainer, @NonNull LinearProgressIndicator seriesProgress,
      @NonNull LinearLayout titleCont, @NonNull AppCompatTextView tvDay,
      @NonNull AppCompatTextView tvDayLabel, @NonNull AppCompatTextView tvMins,
      @NonNull AppCompatTextView tvSeriesTitle, @NonNull AppCompatTextView tvSeriesTitle1,
      @NonNull AppCompatTextView tvWatchTime, @NonNull AppCompatTextView tvWatched) {
    this.rootView = rootView;
    this.cont = cont;
    this.dayCont = dayCont;
    this.imgSeriesCard = imgSeriesCard;
    this.ivPlayIcon = ivPlayIcon;
    this.ivSeriesImage = ivSeriesImage;
    this.ivStateIcon = ivStateIcon;
    this.seriesContainer = seriesContainer;
    this.seriesProgress = seriesProgress;
    this.titleCont = titleCont;
    this.tvDay = tvDay;
    this.tvDayLabel = tvDayLabel;
    this.tvMins = tvMins;
    this.tvSeriesTitle = tvSeriesTitle;
    this.tvSeriesTitle1 = tvSeriesTitle1;
    this.tvWatchTime = tvWatchTime;
    this.tvWatched = tvWatched;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ItemCourseSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is false lets the inflater build the root's layout params for
    // that parent. Attaching is then left to the step below.
    View root = inflater.inflate(R.layout.item_course_series, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is no partial binding: every listed child must exist under rootView or bind throws.
   * rootView must be a ConstraintLayout, or the cast below fails before any lookup runs.
   */
  @NonNull
  public static ItemCourseSeriesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The root itself fills the cont slot. Because this cast comes first, a wrong root type
      // fails with ClassCastException before any missing child can be reported.
      ConstraintLayout cont = (ConstraintLayout) rootView;

      // Lookups run in the declared order and stop at the first miss. For example, if dayCont is
      // present but ivPlayIcon is absent, id still holds R.id.ivPlayIcon when the block is left,
      // and that name is reported.
      id = R.id.dayCont;
      // findChildViewById searches below the root and returns null when nothing has the id. If a
      // view with the id has a different type, the assignment throws ClassCastException instead.
      LinearLayout dayCont = ViewBindings.findChildViewById(rootView, id);
      if (dayCont == null) {
        break missingId;
      }

      id = R.id.imgSeriesCard;
      MaterialCardView imgSeriesCard = ViewBindings.findChildViewById(rootView, id);
      if (imgSeriesCard == null) {
        break missingId;
      }

      id = R.id.ivPlayIcon;
      AppCompatImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.ivSeriesImage;
      AppCompatImageView ivSeriesImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSeriesImage == null) {
        break missingId;
      }

      id = R.id.ivStateIcon;
      AppCompatImageView ivStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStateIcon == null) {
        break missingId;
      }

      id = R.id.seriesContainer;
      MaterialCardView seriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (seriesContainer == null) {
        break missingId;
      }

      id = R.id.seriesProgress;
      LinearProgressIndicator seriesProgress = ViewBindings.findChildViewById(rootView, id);
      if (seriesProgress == null) {
        break missingId;
      }

      id = R.id.titleCont;
      LinearLayout titleCont = ViewBindings.findChildViewById(rootView, id);
      if (titleCont == null) {
        break missingId;
      }

      id = R.id.tvDay;
      AppCompatTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvDayLabel;
      AppCompatTextView tvDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDayLabel == null) {
        break missingId;
      }

      id = R.id.tvMins;
      AppCompatTextView tvMins = ViewBindings.findChildViewById(rootView, id);
      if (tvMins == null) {
        break missingId;
      }

      id = R.id.tvSeriesTitle;
      AppCompatTextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      id = R.id.tvSeriesTitle1;
      AppCompatTextView tvSeriesTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle1 == null) {
        break missingId;
      }

      id = R.id.tvWatchTime;
      AppCompatTextView tvWatchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchTime == null) {
        break missingId;
      }

      id = R.id.tvWatched;
      AppCompatTextView tvWatched = ViewBindings.findChildViewById(rootView, id);
      if (tvWatched == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the root slot and is
      // the same object as cont.
      return new ItemCourseSeriesBinding((ConstraintLayout) rootView, cont, dayCont, imgSeriesCard,
          ivPlayIcon, ivSeriesImage, ivStateIcon, seriesContainer, seriesProgress, titleCont,
          tvDay, tvDayLabel, tvMins, tvSeriesTitle, tvSeriesTitle1, tvWatchTime, tvWatched);
    }
    // Reached only through a break, so id holds the resource that was not found. getResourceName
    // gives its full package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so callers who want to catch a missing-view error
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
