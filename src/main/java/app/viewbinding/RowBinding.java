/*
 * Wraps an already inflated library-row layout, giving typed access to its title, the
 * call-to-action text, the container around that text and the RecyclerView of series. It offers
 * only bind, so the caller inflates the layout first and then passes its root here. bind looks up
 * the four ids in order and returns a binding once all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

/**
 * Binds view_my_library_row, one library row (MyLibraryRowView): its title, the CTA and the
 * horizontal series list.
 */
public final class RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cta;

  @NonNull
  public final LinearLayout ctaParent;

  @NonNull
  public final RecyclerView seriesRv;

  @NonNull
  public final AppCompatTextView title;

  private RowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView cta, @NonNull LinearLayout ctaParent, @NonNull RecyclerView seriesRv, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cta = cta;
    this.ctaParent = ctaParent;
    this.seriesRv = seriesRv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out to the error path below, with id still holding the id that
    // failed. For example, it holds R.id.seriesRv when the list is absent.
    missingId: {
      id = R.id.cta;
      AppCompatTextView cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.ctaParent;
      LinearLayout ctaParent = ViewBindings.findChildViewById(rootView, id);
      if (ctaParent == null) {
        break missingId;
      }

      id = R.id.seriesRv;
      RecyclerView seriesRv = ViewBindings.findChildViewById(rootView, id);
      if (seriesRv == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast with ClassCastException.
      return new RowBinding((LinearLayout) rootView, cta, ctaParent, seriesRv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
