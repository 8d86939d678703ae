/*
 * inflate creates bs_card_payment with no parent and passes it to bind. bind finds seven child
 * views by id, throws if any is absent, and casts each one to the type of its constructor slot.
 * The constructor copies its parameters, vFirst through vFourth, vSecondActionIcon, vTitle and
 * vAction, into the named fields, so position alone decides which view lands in which field.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentCardInputField;

/**
 * Binding of bs_card_payment (the card form), rooted at a LinearLayout: the card number, CVV,
 * name and validity fields, the plan price, the submit button and the close arrow.
 */
public final class InputFormBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final UIComponentCardInputField cardNumTv;
  public final UIComponentCardInputField cvv;
  public final AppCompatImageView downArrow;
  public final UIComponentCardInputField nameTv;
  public final AppCompatTextView planTv;
  public final MaterialButton submitBtn;
  public final UIComponentCardInputField tvValidity;

  public InputFormBinding(LinearLayout rootView,
      UIComponentCardInputField vFirst, UIComponentCardInputField vSecond,
      AppCompatImageView vSecondActionIcon, UIComponentCardInputField vThird,
      AppCompatTextView vTitle, MaterialButton vAction,
      UIComponentCardInputField vFourth) {
    this.rootView = rootView;
    this.cardNumTv = vFirst;
    this.cvv = vSecond;
    this.downArrow = vSecondActionIcon;
    this.nameTv = vThird;
    this.planTv = vTitle;
    this.submitBtn = vAction;
    this.tvValidity = vFourth;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static InputFormBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have nothing to resolve against, so layout
    // params must be set when the view is placed.
    return bind(inflater.inflate(R.layout.bs_card_payment, null, false));
  }

  /** Throws naming the first view of the form that the layout lacks. */
  public static InputFormBinding bind(View rootView) {
    // The index order here must match the casts below. views[2] is cast to AppCompatImageView
    // because downArrow is third, so reordering ids without the casts throws ClassCastException.
    // If downArrow is missing, the loop finds card_num_tv and cvv and then throws at i = 2, naming
    // downArrow.
    int[] ids = {R.id.card_num_tv, R.id.cvv, R.id.downArrow, R.id.name_tv, R.id.plan_tv, R.id.submit_btn, R.id.tv_validity};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new InputFormBinding((LinearLayout) rootView, (UIComponentCardInputField) views[0],
        (UIComponentCardInputField) views[1], (AppCompatImageView) views[2], (UIComponentCardInputField) views[3],
        (AppCompatTextView) views[4], (MaterialButton) views[5], (UIComponentCardInputField) views[6]);
  }
}
