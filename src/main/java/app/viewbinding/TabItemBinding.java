/*
 * Inflates or binds a tab item whose root view is itself the card. inflate creates
 * R.layout.tab_item and passes it to bind, which finds only the title and casts the root to
 * MaterialCardView. card and title are final, and card doubles as getRoot's result.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.google.android.material.card.MaterialCardView;

/** Typed view references for R.layout.tab_item: a tab's card (R.id.rootView, the root) and its title. */
public final class TabItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView title;

  private TabItemBinding(@NonNull MaterialCardView card, @NonNull TextView title) {
    this.card = card;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return card;
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    // findChildViewById searches the root's children, not the root itself, which is why the card
    // comes from the cast below rather than from a lookup.
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.title)));
    }
    return new TabItemBinding((MaterialCardView) rootView, title);
  }
}
