/*
 * Holds typed references to the views of the item_rank_refer_n_earn layout, so callers can set
 * text and images without repeated id lookups. Either inflate overload inflates the layout and
 * hands its root to bind. bind looks up each required child by id in a fixed order and builds an
 * instance only when all are found; otherwise it throws, naming the first missing id. Every public
 * field is final and set once in the private constructor, so an instance stays tied to the one
 * view tree it was bound to.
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
import com.elsator.android.R;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the root through
 * getRoot.
 */
public final class ItemRankReferNEarnBinding implements ViewBinding {
  /**
   * This is the same object as rootContainer; it is kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is non-null once an instance exists, because bind calls the
   * constructor only after every lookup has returned a view.
   */
  @NonNull
  public final AppCompatImageView ivCat1;

  @NonNull
  public final AppCompatImageView ivCat2;

  @NonNull
  public final AppCompatImageView ivCat3;

  @NonNull
  public final AppCompatImageView ivCrown;

  @NonNull
  public final AppCompatImageView ivSpikes;

  /**
   * The three container-and-card pairs, rank1 through rank3, are resolved separately in bind, so
   * any one missing member stops binding.
   */
  @NonNull
  public final ConstraintLayout rank1Cont;

  @NonNull
  public final MaterialCardView rank1card;

  @NonNull
  public final ConstraintLayout rank2Cont;

  @NonNull
  public final MaterialCardView rank2card;

  @NonNull
  public final ConstraintLayout rank3Cont;

  @NonNull
  public final MaterialCardView rank3card;

  /**
   * This view is not looked up by id: bind casts the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final LinearLayout titleCont1;

  @NonNull
  public final AppCompatTextView tvInit1;

  @NonNull
  public final AppCompatTextView tvInit2;

  @NonNull
  public final AppCompatTextView tvInit3;

  @NonNull
  public final AppCompatTextView tvRank;

  @NonNull
  public final AppCompatTextView tvRank1;

  @NonNull
  public final AppCompatTextView tvRank2;

  @NonNull
  public final AppCompatTextView tvRank3;

  @NonNull
  public final AppCompatTextView tvRankerAmount;

  @NonNull
  public final AppCompatTextView tvRankerName;

  @NonNull
  public final AppCompatTextView tvUser1;

  @NonNull
  public final AppCompatTextView tvUser2;

  @NonNull
  public final AppCompatTextView tvUser3;

  @NonNull
  public final AppCompatTextView tvUserAmount1;

  @NonNull
  public final AppCompatTextView tvUserAmount2;

  @NonNull
  public final AppCompatTextView tvUserAmount3;

  @NonNull
  public final ConstraintLayout userRankItemCont;

  /**
   * The constructor is private, so instances come only from inflate and bind, and every argument
   * was found under the same root.
   */
  private ItemRankReferNEarnBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCat1, @NonNull AppCompatImageView ivCat2,
      @NonNull AppCompatImageView ivCat3, @NonNull AppCompatImageView ivCrown,
      @NonNull AppCompatImageView ivSpikes, @NonNull ConstraintLayout rank1Cont,
      @NonNull MaterialCardView rank1card, @NonNull ConstraintLayout rank2Cont,
      @NonNull MaterialCardView rank2card, @NonNull ConstraintLayout rank3Cont,
      @NonNull MaterialCardView rank3card, @NonNull ConstraintLayout rootContainer,
      @NonNull LinearLayout titleCont1, @NonNull AppCompatTextView tvInit1,
      @NonNull AppCompatTextView tvInit2, @NonNull AppCompatTextView tvInit3,
      @NonNull AppCompatTextView tvRank, @NonNull AppCompatTextView tvRank1,
      @NonNull AppCompatTextView tvRank2, @NonNull AppCompatTextView tvRank3,
      @NonNull AppCompatTextView tvRankerAmount, @NonNull AppCompatTextView tvRankerName,
      @NonNull AppCompatTextView tvUser1, @NonNull AppCompatTextView tvUser2,
      @NonNull AppCompatTextView tvUser3, @NonNull AppCompatTextView tvUserAmount1,
      @NonNull AppCompatTextView tvUserAmount2, @NonNull AppCompatTextView tvUserAmount3,
      @NonNull ConstraintLayout userRankItemCont) {
    this.rootView = rootView;
    this.ivCat1 = ivCat1;
    this.ivCat2 = ivCat2;
    this.ivCat3 = ivCat3;
    this.ivCrown = ivCrown;
    this.ivSpikes = ivSpikes;
    this.rank1Cont = rank1Cont;
    this.rank1card = rank1card;
    this.rank2Cont = rank2Cont;
    this.rank2card = rank2card;
    this.rank3Cont = rank3Cont;
    this.rank3card = rank3card;
    this.rootContainer = rootContainer;
    this.titleCont1 = titleCont1;
    this.tvInit1 = tvInit1;
    this.tvInit2 = tvInit2;
    this.tvInit3 = tvInit3;
    this.tvRank = tvRank;
    this.tvRank1 = tvRank1;
    this.tvRank2 = tvRank2;
    this.tvRank3 = tvRank3;
    this.tvRankerAmount = tvRankerAmount;
    this.tvRankerName = tvRankerName;
    this.tvUser1 = tvUser1;
    this.tvUser2 = tvUser2;
    this.tvUser3 = tvUser3;
    this.tvUserAmount1 = tvUserAmount1;
    this.tvUserAmount2 = tvUserAmount2;
    this.tvUserAmount3 = tvUserAmount3;
    this.userRankItemCont = userRankItemCont;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankReferNEarnBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankReferNEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // which bind needs; the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_rank_refer_n_earn, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown while the root
    // is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ItemRankReferNEarnBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below, with id still
    // holding the id that was being searched for. The return inside the block is reached only if
    // every lookup succeeds.
    missingId: {
      // The lookup order decides which id is reported. If ivCat2 and tvRank were both absent, bind
      // breaks at ivCat2 and the message names ivCat2, never reaching tvRank.
      id = R.id.ivCat1;
      AppCompatImageView ivCat1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCat1 == null) {
        break missingId;
      }

      id = R.id.ivCat2;
      AppCompatImageView ivCat2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCat2 == null) {
        break missingId;
      }

      id = R.id.ivCat3;
      AppCompatImageView ivCat3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCat3 == null) {
        break missingId;
      }

      id = R.id.ivCrown;
      AppCompatImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.ivSpikes;
      AppCompatImageView ivSpikes = ViewBindings.findChildViewById(rootView, id);
      if (ivSpikes == null) {
        break missingId;
      }

      id = R.id.rank1Cont;
      ConstraintLayout rank1Cont = ViewBindings.findChildViewById(rootView, id);
      if (rank1Cont == null) {
        break missingId;
      }

      id = R.id.rank1card;
      MaterialCardView rank1card = ViewBindings.findChildViewById(rootView, id);
      if (rank1card == null) {
        break missingId;
      }

      id = R.id.rank2Cont;
      ConstraintLayout rank2Cont = ViewBindings.findChildViewById(rootView, id);
      if (rank2Cont == null) {
        break missingId;
      }

      id = R.id.rank2card;
      MaterialCardView rank2card = ViewBindings.findChildViewById(rootView, id);
      if (rank2card == null) {
        break missingId;
      }

      id = R.id.rank3Cont;
      ConstraintLayout rank3Cont = ViewBindings.findChildViewById(rootView, id);
      if (rank3Cont == null) {
        break missingId;
      }

      id = R.id.rank3card;
      MaterialCardView rank3card = ViewBindings.findChildViewById(rootView, id);
      if (rank3card == null) {
        break missingId;
      }

      // The root itself serves as rootContainer. If the inflated root is not a ConstraintLayout,
      // this cast throws ClassCastException instead of the missing-view exception, and it runs
      // only after the eleven earlier lookups succeed.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.titleCont1;
      LinearLayout titleCont1 = ViewBindings.findChildViewById(rootView, id);
      if (titleCont1 == null) {
        break missingId;
      }

      id = R.id.tvInit1;
      AppCompatTextView tvInit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInit1 == null) {
        break missingId;
      }

      id = R.id.tvInit2;
      AppCompatTextView tvInit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInit2 == null) {
        break missingId;
      }

      id = R.id.tvInit3;
      AppCompatTextView tvInit3 = ViewBindings.findChildViewById(rootView, id);
      if (tvInit3 == null) {
        break missingId;
      }

      id = R.id.tvRank;
      AppCompatTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvRank1;
      AppCompatTextView tvRank1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRank1 == null) {
        break missingId;
      }

      id = R.id.tvRank2;
      AppCompatTextView tvRank2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRank2 == null) {
        break missingId;
      }

      id = R.id.tvRank3;
      AppCompatTextView tvRank3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRank3 == null) {
        break missingId;
      }

      id = R.id.tvRankerAmount;
      AppCompatTextView tvRankerAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRankerAmount == null) {
        break missingId;
      }

      id = R.id.tvRankerName;
      AppCompatTextView tvRankerName = ViewBindings.findChildViewById(rootView, id);
      if (tvRankerName == null) {
        break missingId;
      }

      id = R.id.tvUser1;
      AppCompatTextView tvUser1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUser1 == null) {
        break missingId;
      }

      id = R.id.tvUser2;
      AppCompatTextView tvUser2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUser2 == null) {
        break missingId;
      }

      id = R.id.tvUser3;
      AppCompatTextView tvUser3 = ViewBindings.findChildViewById(rootView, id);
      if (tvUser3 == null) {
        break missingId;
      }

      id = R.id.tvUserAmount1;
      AppCompatTextView tvUserAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAmount1 == null) {
        break missingId;
      }

      id = R.id.tvUserAmount2;
      AppCompatTextView tvUserAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAmount2 == null) {
        break missingId;
      }

      id = R.id.tvUserAmount3;
      AppCompatTextView tvUserAmount3 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAmount3 == null) {
        break missingId;
      }

      // This is the last check; getting past it means all 28 looked-up children were found.
      id = R.id.userRankItemCont;
      ConstraintLayout userRankItemCont = ViewBindings.findChildViewById(rootView, id);
      if (userRankItemCont == null) {
        break missingId;
      }

      // rootView is cast again here rather than reusing rootContainer; both refer to the same
      // ConstraintLayout.
      return new ItemRankReferNEarnBinding((ConstraintLayout) rootView, ivCat1, ivCat2, ivCat3,
          ivCrown, ivSpikes, rank1Cont, rank1card, rank2Cont, rank2card, rank3Cont, rank3card,
          rootContainer, titleCont1, tvInit1, tvInit2, tvInit3, tvRank, tvRank1, tvRank2, tvRank3,
          tvRankerAmount, tvRankerName, tvUser1, tvUser2, tvUser3, tvUserAmount1, tvUserAmount2,
          tvUserAmount3, userRankItemCont);
    }
    // getResourceName turns the int id into its full package:type/entry name, so a missing tvRank
    // gives a message ending in com.elsator.android:id/tvRank rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding failures surface as NullPointerException, so callers that want to handle a layout
    // mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
