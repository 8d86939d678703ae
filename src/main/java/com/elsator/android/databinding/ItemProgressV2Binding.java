/*
 * Gives typed access to a layout rooted at a ConstraintLayout and to four containers inside it.
 * Either inflate overload builds the tree and passes it to bind. bind resolves each container by
 * ID in a fixed order and either constructs the binding or throws, naming the first missing ID.
 * Instances come only from bind, and their fields are final.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemProgressV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cont;

  @NonNull
  public final LinearLayout progressCont;

  @NonNull
  public final MaterialCardView rootCont;

  @NonNull
  public final ConstraintLayout topCont;

  /**
   * Private, so a binding exists only once bind has found every container.
   */
  private ItemProgressV2Binding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout cont,
      @NonNull LinearLayout progressCont, @NonNull MaterialCardView rootCont,
      @NonNull ConstraintLayout topCont) {
    this.rootView = rootView;
    this.cont = cont;
    this.progressCont = progressCont;
    this.rootCont = rootCont;
    this.topCont = topCont;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgressV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgressV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, while attachToRoot false keeps the returned
    // view the root itself; adding to the parent is left to the next step.
    View root = inflater.inflate(R.layout.item_progress_v2, parent, false);
    // A true attachToParent with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgressV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID being searched, so the break reports exactly that one; if cont is found but
    // progressCont is not, the message names progressCont and rootCont and topCont are never
    // searched.
    missingId: {
      id = R.id.cont;
      LinearLayout cont = ViewBindings.findChildViewById(rootView, id);
      if (cont == null) {
        break missingId;
      }

      id = R.id.progressCont;
      LinearLayout progressCont = ViewBindings.findChildViewById(rootView, id);
      if (progressCont == null) {
        break missingId;
      }

      id = R.id.rootCont;
      MaterialCardView rootCont = ViewBindings.findChildViewById(rootView, id);
      if (rootCont == null) {
        break missingId;
      }

      id = R.id.topCont;
      ConstraintLayout topCont = ViewBindings.findChildViewById(rootView, id);
      if (topCont == null) {
        break missingId;
      }

      // The root is cast only after all four lookups, so a root of another type throws
      // ClassCastException only once every container was found.
      return new ItemProgressV2Binding((ConstraintLayout) rootView, cont, progressCont, rootCont,
          topCont);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
