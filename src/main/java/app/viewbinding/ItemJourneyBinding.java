/*
 * Holds the views of one journey card plus its root, all supplied by the caller through the public
 * constructor. The constructor stores each reference as given and does no lookups, so the caller
 * must pass views taken from the same card.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * A view binding class for the layout <code>item_journey.xml</code>: one past AI chat journey
 * card. JourneyAdapter finds the views itself and hands them to the constructor.
 */
public final class ItemJourneyBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View bar;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialCardView cardJourney;

  @NonNull
  public final AppCompatTextView tvQuestion;

  @NonNull
  public final AppCompatTextView tvTotalQuestion;

  public ItemJourneyBinding(@NonNull MaterialCardView rootView, @NonNull View bar,
      @NonNull MaterialButton btnContinue, @NonNull MaterialButton btnDelete,
      @NonNull MaterialCardView cardJourney, @NonNull AppCompatTextView tvQuestion,
      @NonNull AppCompatTextView tvTotalQuestion) {
    this.rootView = rootView;
    this.bar = bar;
    this.btnContinue = btnContinue;
    this.btnDelete = btnDelete;
    this.cardJourney = cardJourney;
    this.tvQuestion = tvQuestion;
    this.tvTotalQuestion = tvTotalQuestion;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
