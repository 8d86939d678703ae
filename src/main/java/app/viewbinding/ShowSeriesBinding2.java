/*
 * Binds a show-series section inside a LinearLayout root: a header, three series cards sharing one
 * card layout, and a play-all MaterialButton. The header and each card are included layouts. bind
 * first finds the included root by id, then hands it to that layout's own bind, which builds a
 * nested binding. The three cards are bound separately, so each holds its own set of views. A
 * missing top-level id throws here, while a missing view inside a card or the header throws from
 * the nested bind, naming the inner id.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.google.android.material.button.MaterialButton;

/**
 * Typed view references for R.layout.view_show_series, the content of ShowSeriesView: a header,
 * three series cards and a play-all button.
 */
public final class ShowSeriesBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each card field is a nested binding, so its views are reached as firstCard.seriesTitleText and
   * so on.
   */
  @NonNull
  public final ShowSeriesCardBinding firstCard;

  @NonNull
  public final ShowSeriesHeaderBinding header;

  @NonNull
  public final MaterialButton playAllButton;

  @NonNull
  public final ShowSeriesCardBinding secondCard;

  @NonNull
  public final ShowSeriesCardBinding thirdCard;

  private ShowSeriesBinding2(@NonNull LinearLayout rootView,
      @NonNull ShowSeriesCardBinding firstCard, @NonNull ShowSeriesHeaderBinding header,
      @NonNull MaterialButton playAllButton, @NonNull ShowSeriesCardBinding secondCard,
      @NonNull ShowSeriesCardBinding thirdCard) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.header = header;
    this.playAllButton = playAllButton;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowSeriesBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowSeriesBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_show_series, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowSeriesBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.firstCard;
      // The include's id finds the included root. Its inner views are then looked up relative to
      // that root, not to this one.
      View firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }
      // Runs before the header is looked up, so a broken first card fails here even if later ids
      // are also missing.
      ShowSeriesCardBinding binding_firstCard = ShowSeriesCardBinding.bind(firstCard);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ShowSeriesHeaderBinding binding_header = ShowSeriesHeaderBinding.bind(header);

      id = R.id.playAllButton;
      MaterialButton playAllButton = ViewBindings.findChildViewById(rootView, id);
      if (playAllButton == null) {
        break missingId;
      }

      id = R.id.secondCard;
      View secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }
      ShowSeriesCardBinding binding_secondCard = ShowSeriesCardBinding.bind(secondCard);

      id = R.id.thirdCard;
      View thirdCard = ViewBindings.findChildViewById(rootView, id);
      if (thirdCard == null) {
        break missingId;
      }
      ShowSeriesCardBinding binding_thirdCard = ShowSeriesCardBinding.bind(thirdCard);

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ShowSeriesBinding2((LinearLayout) rootView, binding_firstCard, binding_header,
          playAllButton, binding_secondCard, binding_thirdCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
