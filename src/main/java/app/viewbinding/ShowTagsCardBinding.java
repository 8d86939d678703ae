/*
 * Builds the card's typed view holder in one of two ways: inflate creates the layout and passes it
 * to bind, or bind alone accepts a view inflated elsewhere. bind finds four children by id in a
 * fixed order and fails on the first one that is absent. The result exposes them as final fields,
 * with the root kept private behind getRoot.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

/**
 * Views of show_tags_card (a ShowAdapter card): the banner, the show's name and video count, and the accent line tinted per card.
 */
public final class ShowTagsCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView tvShowName;

  @NonNull
  public final AppCompatTextView tvVideoCount;

  @NonNull
  public final View verticalLine;

  private ShowTagsCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivImage, @NonNull AppCompatTextView tvShowName, @NonNull AppCompatTextView tvVideoCount, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvShowName = tvShowName;
    this.tvVideoCount = tvVideoCount;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowTagsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowTagsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater derive layout params from it without
    // attaching; attaching, if asked, happens in the next step. With attachToParent true, parent
    // must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.show_tags_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowTagsCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to that view's id. The order is ivImage, tvShowName, tvVideoCount, verticalLine, so if two
    // are absent the earlier one is reported.
    missingId: {
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvShowName;
      AppCompatTextView tvShowName = ViewBindings.findChildViewById(rootView, id);
      if (tvShowName == null) {
        break missingId;
      }

      id = R.id.tvVideoCount;
      AppCompatTextView tvVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCount == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      return new ShowTagsCardBinding((ConstraintLayout) rootView, ivImage, tvShowName, tvVideoCount, verticalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
