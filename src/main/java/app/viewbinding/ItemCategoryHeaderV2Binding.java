/*
 * Binds the LinearLayout root of item_category_header_v2 together with its header text and a
 * vertical line view. inflate builds the tree and hands it to bind, which resolves both children
 * in order. bind returns a complete instance or throws naming the first id it could not find. The
 * constructor is private, so both fields are non-null on any instance.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

/**
 * Binds item_category_header_v2, the section header of the extended category list
 * (CategoryListAdapter): its title and the coloured line beside it.
 */
public final class ItemCategoryHeaderV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textViewHeader;

  @NonNull
  public final View verticalLine;

  private ItemCategoryHeaderV2Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textViewHeader, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.textViewHeader = textViewHeader;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryHeaderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a parent only lends layout params. When attachToParent is
    // true, addView attaches the root, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_category_header_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryHeaderV2Binding bind(@NonNull View rootView) {
    int id;
    // textViewHeader is looked up before verticalLine. For example, if only verticalLine is
    // missing, id has moved on to R.id.verticalLine by the break, and the message names it.
    missingId: {
      id = R.id.textViewHeader;
      AppCompatTextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; another root type throws a ClassCastException
      // here instead of the missing-view message.
      return new ItemCategoryHeaderV2Binding((LinearLayout) rootView, textViewHeader, verticalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
