/*
 * Holds typed references to each view with an id in the new_hot_shimmer_layout resource, whose
 * root is a ShimmerFrameLayout, so callers can reach them without their own findViewById calls. A
 * caller gets an instance from inflate, which builds the view tree and passes it to bind, or from
 * bind directly on a tree it already has. bind looks up each id in a fixed order and stops at the
 * first one that is absent, throwing with that id's name, so a returned binding never has a null
 * field. The references are gathered once in bind and held in final fields, so later changes to
 * the tree are not reflected in them.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

/**
 * Every field is final and set once by the private constructor, and only bind calls that
 * constructor, so an instance can only come from bind or inflate.
 */
public final class NewHotShimmerLayoutBinding implements ViewBinding {
  /**
   * The inflated root itself, and the same object as rootShimmer; getRoot() returns it.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Most fields come in families of five that share a base name with no suffix or a suffix from 1
   * to 4 (imgCard, imgCard1 to imgCard4), and each member is a separate view with its own id,
   * looked up separately in bind.
   */
  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final MaterialCardView imgCard1;

  @NonNull
  public final MaterialCardView imgCard2;

  @NonNull
  public final MaterialCardView imgCard3;

  @NonNull
  public final MaterialCardView imgCard4;

  @NonNull
  public final ConstraintLayout imgCont;

  @NonNull
  public final ConstraintLayout imgCont1;

  @NonNull
  public final ConstraintLayout imgCont2;

  @NonNull
  public final ConstraintLayout imgCont3;

  @NonNull
  public final ConstraintLayout imgCont4;

  /**
   * The base name of this family already ends in 2, so ivImg21 to ivImg24 are its other four
   * members.
   */
  @NonNull
  public final AppCompatImageView ivImg2;

  @NonNull
  public final AppCompatImageView ivImg21;

  @NonNull
  public final AppCompatImageView ivImg22;

  @NonNull
  public final AppCompatImageView ivImg23;

  @NonNull
  public final AppCompatImageView ivImg24;

  @NonNull
  public final LinearLayout miscCont;

  @NonNull
  public final LinearLayout miscCont1;

  @NonNull
  public final LinearLayout miscCont2;

  @NonNull
  public final LinearLayout miscCont3;

  @NonNull
  public final LinearLayout miscCont4;

  /**
   * This is not found by a child lookup: bind takes it from the root, so it is the same object
   * that getRoot() returns.
   */
  @NonNull
  public final ShimmerFrameLayout rootShimmer;

  /**
   * Typed as plain View, so only View methods are reachable here without a cast.
   */
  @NonNull
  public final View seperator;

  @NonNull
  public final View seperator1;

  @NonNull
  public final View seperator2;

  @NonNull
  public final View seperator3;

  @NonNull
  public final View seperator4;

  @NonNull
  public final LinearLayout topFreeCont;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout topLayout1;

  @NonNull
  public final LinearLayout topLayout2;

  @NonNull
  public final LinearLayout topLayout3;

  @NonNull
  public final LinearLayout topLayout4;

  @NonNull
  public final AppCompatTextView tvNewlabel;

  @NonNull
  public final AppCompatTextView tvNewlabel1;

  @NonNull
  public final AppCompatTextView tvNewlabel2;

  @NonNull
  public final AppCompatTextView tvNewlabel3;

  @NonNull
  public final AppCompatTextView tvNewlabel4;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvTitle2;

  @NonNull
  public final AppCompatTextView tvTitle3;

  @NonNull
  public final AppCompatTextView tvTitle4;

  /**
   * Takes the views in the same order that bind finds them, with the root first. Java matches
   * arguments only by position and many of them share a type, so if the field list changes, the
   * parameter list and bind's call must change with it. A swap between two views of the same type
   * would still compile.
   */
  private NewHotShimmerLayoutBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull MaterialCardView imgCard, @NonNull MaterialCardView imgCard1,
      @NonNull MaterialCardView imgCard2, @NonNull MaterialCardView imgCard3,
      @NonNull MaterialCardView imgCard4, @NonNull ConstraintLayout imgCont,
      @NonNull ConstraintLayout imgCont1, @NonNull ConstraintLayout imgCont2,
      @NonNull ConstraintLayout imgCont3, @NonNull ConstraintLayout imgCont4,
      @NonNull AppCompatImageView ivImg2, @NonNull AppCompatImageView ivImg21,
      @NonNull AppCompatImageView ivImg22, @NonNull AppCompatImageView ivImg23,
      @NonNull AppCompatImageView ivImg24, @NonNull LinearLayout miscCont,
      @NonNull LinearLayout miscCont1, @NonNull LinearLayout miscCont2,
      @NonNull LinearLayout miscCont3, @NonNull LinearLayout miscCont4,
      @NonNull ShimmerFrameLayout rootShimmer, @NonNull View seperator, @NonNull View seperator1,
      @NonNull View seperator2, @NonNull View seperator3, @NonNull View seperator4,
      @NonNull LinearLayout topFreeCont, @NonNull LinearLayout topLayout,
      @NonNull LinearLayout topLayout1, @NonNull LinearLayout topLayout2,
      @NonNull LinearLayout topLayout3, @NonNull LinearLayout topLayout4,
      @NonNull AppCompatTextView tvNewlabel, @NonNull AppCompatTextView tvNewlabel1,
      @NonNull AppCompatTextView tvNewlabel2, @NonNull AppCompatTextView tvNewlabel3,
      @NonNull AppCompatTextView tvNewlabel4, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTitle1, @NonNull AppCompatTextView tvTitle2,
      @NonNull AppCompatTextView tvTitle3, @NonNull AppCompatTextView tvTitle4) {
    this.rootView = rootView;
    this.imgCard = imgCard;
    this.imgCard1 = imgCard1;
    this.imgCard2 = imgCard2;
    this.imgCard3 = imgCard3;
    this.imgCard4 = imgCard4;
    this.imgCont = imgCont;
    this.imgCont1 = imgCont1;
    this.imgCont2 = imgCont2;
    this.imgCont3 = imgCont3;
    this.imgCont4 = imgCont4;
    this.ivImg2 = ivImg2;
    this.ivImg21 = ivImg21;
    this.ivImg22 = ivImg22;
    this.ivImg23 = ivImg23;
    this.ivImg24 = ivImg24;
    this.miscCont = miscCont;
    this.miscCont1 = miscCont1;
    this.miscCont2 = miscCont2;
    this.miscCont3 = miscCont3;
    this.miscCont4 = miscCont4;
    this.rootShimmer = rootShimmer;
    this.seperator = seperator;
    this.seperator1 = seperator1;
    this.seperator2 = seperator2;
    this.seperator3 = seperator3;
    this.seperator4 = seperator4;
    this.topFreeCont = topFreeCont;
    this.topLayout = topLayout;
    this.topLayout1 = topLayout1;
    this.topLayout2 = topLayout2;
    this.topLayout3 = topLayout3;
    this.topLayout4 = topLayout4;
    this.tvNewlabel = tvNewlabel;
    this.tvNewlabel1 = tvNewlabel1;
    this.tvNewlabel2 = tvNewlabel2;
    this.tvNewlabel3 = tvNewlabel3;
    this.tvNewlabel4 = tvNewlabel4;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
  }

  /**
   * Satisfies ViewBinding, but narrows the return type to ShimmerFrameLayout so that callers can
   * use shimmer methods without a cast.
   */
  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any parent
   * and the root stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static NewHotShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static NewHotShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for that
    // parent's type while still returning the inflated view itself. Passing true would return
    // parent instead, and bind could not use it.
    View root = inflater.inflate(R.layout.new_hot_shimmer_layout, parent, false);
    if (attachToParent) {
      // The root is attached by hand after inflation, so the inflated root (not parent) still
      // reaches bind. The layout parameters made in the previous step stay with it.
      parent.addView(root);
    }
    // An id missing from the inflated tree shows up here as the exception that bind throws.
    return bind(root);
  }

  /**
   * rootView must be a ShimmerFrameLayout, or the cast for rootShimmer fails with
   * ClassCastException. Each other id is searched beneath rootView through
   * ViewBindings.findChildViewById. The lookups follow the same order as the fields.
   */
  @NonNull
  public static NewHotShimmerLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets any lookup jump straight to the error path. The only normal way out
    // is the return at its end, so the code after the block runs only after a break.
    missingId: {
      // id is set before each lookup, so after a break it still names the view that failed. For
      // example, if imgCard and imgCard1 exist but imgCard2 does not, id holds R.id.imgCard2, and
      // none of the later ids are searched.
      id = R.id.imgCard;
      // findChildViewById is generic, so the cast to MaterialCardView happens at this assignment.
      // A view that has this id but a different type throws ClassCastException here instead of
      // breaking out.
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.imgCard1;
      MaterialCardView imgCard1 = ViewBindings.findChildViewById(rootView, id);
      if (imgCard1 == null) {
        break missingId;
      }

      id = R.id.imgCard2;
      MaterialCardView imgCard2 = ViewBindings.findChildViewById(rootView, id);
      if (imgCard2 == null) {
        break missingId;
      }

      id = R.id.imgCard3;
      MaterialCardView imgCard3 = ViewBindings.findChildViewById(rootView, id);
      if (imgCard3 == null) {
        break missingId;
      }

      id = R.id.imgCard4;
      MaterialCardView imgCard4 = ViewBindings.findChildViewById(rootView, id);
      if (imgCard4 == null) {
        break missingId;
      }

      id = R.id.imgCont;
      ConstraintLayout imgCont = ViewBindings.findChildViewById(rootView, id);
      if (imgCont == null) {
        break missingId;
      }

      id = R.id.imgCont1;
      ConstraintLayout imgCont1 = ViewBindings.findChildViewById(rootView, id);
      if (imgCont1 == null) {
        break missingId;
      }

      id = R.id.imgCont2;
      ConstraintLayout imgCont2 = ViewBindings.findChildViewById(rootView, id);
      if (imgCont2 == null) {
        break missingId;
      }

      id = R.id.imgCont3;
      ConstraintLayout imgCont3 = ViewBindings.findChildViewById(rootView, id);
      if (imgCont3 == null) {
        break missingId;
      }

      id = R.id.imgCont4;
      ConstraintLayout imgCont4 = ViewBindings.findChildViewById(rootView, id);
      if (imgCont4 == null) {
        break missingId;
      }

      id = R.id.ivImg2;
      AppCompatImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg2 == null) {
        break missingId;
      }

      id = R.id.ivImg21;
      AppCompatImageView ivImg21 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg21 == null) {
        break missingId;
      }

      id = R.id.ivImg22;
      AppCompatImageView ivImg22 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg22 == null) {
        break missingId;
      }

      id = R.id.ivImg23;
      AppCompatImageView ivImg23 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg23 == null) {
        break missingId;
      }

      id = R.id.ivImg24;
      AppCompatImageView ivImg24 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg24 == null) {
        break missingId;
      }

      id = R.id.miscCont;
      LinearLayout miscCont = ViewBindings.findChildViewById(rootView, id);
      if (miscCont == null) {
        break missingId;
      }

      id = R.id.miscCont1;
      LinearLayout miscCont1 = ViewBindings.findChildViewById(rootView, id);
      if (miscCont1 == null) {
        break missingId;
      }

      id = R.id.miscCont2;
      LinearLayout miscCont2 = ViewBindings.findChildViewById(rootView, id);
      if (miscCont2 == null) {
        break missingId;
      }

      id = R.id.miscCont3;
      LinearLayout miscCont3 = ViewBindings.findChildViewById(rootView, id);
      if (miscCont3 == null) {
        break missingId;
      }

      id = R.id.miscCont4;
      LinearLayout miscCont4 = ViewBindings.findChildViewById(rootView, id);
      if (miscCont4 == null) {
        break missingId;
      }

      // Taken from the root instead of searched, so it can never be missing and it leaves id
      // unchanged. A root of the wrong type fails here with ClassCastException, not with the
      // missing-view error.
      ShimmerFrameLayout rootShimmer = (ShimmerFrameLayout) rootView;

      // These are assigned to plain View, so a view of any widget type with this id matches
      // without a cast failure.
      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.seperator1;
      View seperator1 = ViewBindings.findChildViewById(rootView, id);
      if (seperator1 == null) {
        break missingId;
      }

      id = R.id.seperator2;
      View seperator2 = ViewBindings.findChildViewById(rootView, id);
      if (seperator2 == null) {
        break missingId;
      }

      id = R.id.seperator3;
      View seperator3 = ViewBindings.findChildViewById(rootView, id);
      if (seperator3 == null) {
        break missingId;
      }

      id = R.id.seperator4;
      View seperator4 = ViewBindings.findChildViewById(rootView, id);
      if (seperator4 == null) {
        break missingId;
      }

      // The only id with no numbered siblings, so it takes a single lookup.
      id = R.id.topFreeCont;
      LinearLayout topFreeCont = ViewBindings.findChildViewById(rootView, id);
      if (topFreeCont == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.topLayout1;
      LinearLayout topLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (topLayout1 == null) {
        break missingId;
      }

      id = R.id.topLayout2;
      LinearLayout topLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (topLayout2 == null) {
        break missingId;
      }

      id = R.id.topLayout3;
      LinearLayout topLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (topLayout3 == null) {
        break missingId;
      }

      id = R.id.topLayout4;
      LinearLayout topLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (topLayout4 == null) {
        break missingId;
      }

      id = R.id.tvNewlabel;
      AppCompatTextView tvNewlabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNewlabel == null) {
        break missingId;
      }

      id = R.id.tvNewlabel1;
      AppCompatTextView tvNewlabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewlabel1 == null) {
        break missingId;
      }

      id = R.id.tvNewlabel2;
      AppCompatTextView tvNewlabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewlabel2 == null) {
        break missingId;
      }

      id = R.id.tvNewlabel3;
      AppCompatTextView tvNewlabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewlabel3 == null) {
        break missingId;
      }

      id = R.id.tvNewlabel4;
      AppCompatTextView tvNewlabel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewlabel4 == null) {
        break missingId;
      }

      // The title family comes last in the order, so a missing title is reported only if every
      // earlier id was found.
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      AppCompatTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      AppCompatTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      AppCompatTextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tvTitle4;
      AppCompatTextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      // The root is cast again for the first argument, so rootView and rootShimmer end up as the
      // same object.
      return new NewHotShimmerLayoutBinding((ShimmerFrameLayout) rootView, imgCard, imgCard1,
          imgCard2, imgCard3, imgCard4, imgCont, imgCont1, imgCont2, imgCont3, imgCont4, ivImg2,
          ivImg21, ivImg22, ivImg23, ivImg24, miscCont, miscCont1, miscCont2, miscCont3, miscCont4,
          rootShimmer, seperator, seperator1, seperator2, seperator3, seperator4, topFreeCont,
          topLayout, topLayout1, topLayout2, topLayout3, topLayout4, tvNewlabel, tvNewlabel1,
          tvNewlabel2, tvNewlabel3, tvNewlabel4, tvTitle, tvTitle1, tvTitle2, tvTitle3, tvTitle4);
    }
    // Gives the full resource name, for example "com.elsator.android:id/tvTitle3" when tvTitle3 is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException that carries the resource name, so a
    // handler for this case must catch that type. getResourceName itself throws
    // Resources.NotFoundException if id is not a known resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
