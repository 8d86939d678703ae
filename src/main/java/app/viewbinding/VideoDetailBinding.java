/*
 * Holds typed references to a large view tree: layouts, plain views, a scroll view, a web view,
 * three lists, an empty-state widget, a video player widget, nine text views and a nested
 * content-section binding. Everything arrives already found, so this type does no inflation or id
 * lookup and relies on the caller to pass the right views. getRoot returns the outer
 * ConstraintLayout.
 */
package app.viewbinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.elsator.android.views.widgets.UIComponentVideoPlayer5;

public final class VideoDetailBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Six ConstraintLayout fields sit beside rootView; they are separate fields, but nothing here
   * stops one of them from referencing the root.
   */
  public final ConstraintLayout firstLayout;

  public final ConstraintLayout secondLayout;

  public final ConstraintLayout thirdLayout;

  public final ConstraintLayout fourthLayout;

  public final View firstView;

  public final AppCompatImageView imageView;

  public final View secondView;

  public final View thirdView;

  public final View fourthView;

  public final MaterialCardView materialCardView;

  public final ConstraintLayout fifthLayout;

  public final ConstraintLayout sixthLayout;

  public final NestedScrollView scrollView;

  public final AppCompatTextView firstTextView;

  public final AppCompatTextView secondTextView;

  /**
   * Only the reference is held; this binding performs no loading, pausing or destroying on the
   * WebView.
   */
  public final WebView webView;

  /**
   * Stored as a binding object rather than a view, so its contents are reached through that
   * object.
   */
  public final ContentSectionBinding contentSection;

  /**
   * Three fields of the same RecyclerView type; only their position in the constructor tells them
   * apart.
   */
  public final RecyclerView firstRecyclerView;

  public final RecyclerView secondRecyclerView;

  public final RecyclerView thirdRecyclerView;

  public final UIComponentEmptyStates emptyStates;

  public final CardView cardView;

  public final View fifthView;

  /**
   * Seven text view fields of one type follow, in the same order as their constructor parameters.
   */
  public final AppCompatTextView thirdTextView;

  public final AppCompatTextView fourthTextView;

  public final AppCompatTextView fifthTextView;

  public final AppCompatTextView sixthTextView;

  public final AppCompatTextView seventhTextView;

  public final AppCompatTextView eighthTextView;

  public final AppCompatTextView ninthTextView;

  /**
   * This class calls nothing on the player widget; it only keeps the reference.
   */
  public final UIComponentVideoPlayer5 videoPlayer;

  public VideoDetailBinding(ConstraintLayout rootView, ConstraintLayout firstLayout,
      ConstraintLayout secondLayout, ConstraintLayout thirdLayout, ConstraintLayout fourthLayout,
      View firstView, AppCompatImageView imageView, View secondView, View thirdView,
      View fourthView, MaterialCardView materialCardView, ConstraintLayout fifthLayout,
      ConstraintLayout sixthLayout, NestedScrollView scrollView, AppCompatTextView firstTextView,
      AppCompatTextView secondTextView, WebView webView, ContentSectionBinding contentSection,
      RecyclerView firstRecyclerView, RecyclerView secondRecyclerView,
      RecyclerView thirdRecyclerView, UIComponentEmptyStates emptyStates, CardView cardView,
      View fifthView, AppCompatTextView thirdTextView, AppCompatTextView fourthTextView,
      AppCompatTextView fifthTextView, AppCompatTextView sixthTextView,
      AppCompatTextView seventhTextView, AppCompatTextView eighthTextView,
      AppCompatTextView ninthTextView, UIComponentVideoPlayer5 videoPlayer) {
    // Every argument is copied into the field of the same name without a null check or lookup, so
    // a null argument becomes a null public field; the argument order must match the parameter
    // list exactly, since many neighbouring parameters share a type and would still compile if
    // swapped.
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.firstView = firstView;
    this.imageView = imageView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.materialCardView = materialCardView;
    this.fifthLayout = fifthLayout;
    this.sixthLayout = sixthLayout;
    this.scrollView = scrollView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.webView = webView;
    this.contentSection = contentSection;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.thirdRecyclerView = thirdRecyclerView;
    this.emptyStates = emptyStates;
    this.cardView = cardView;
    this.fifthView = fifthView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
    this.eighthTextView = eighthTextView;
    this.ninthTextView = ninthTextView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
