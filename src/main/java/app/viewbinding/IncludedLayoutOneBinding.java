/*
 * Bundles the root and seven child views of included_layout_one as public fields. bind finds each
 * child with findViewById, casts it and passes the results straight to the public constructor with
 * no null check. As a result, a field is null whenever its id is absent under rootView. Other code
 * may also call the constructor with views it found itself.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The autoplay-next card included in VideoActivityBinding's layout, with the views the player fills. */
public final class IncludedLayoutOneBinding implements ViewBinding {
  public final View rootView;

  public final TextView autoPlayText;

  public final ImageView imageView;

  public final ProgressBar progressBar;

  public final TextView subtitle;

  public final ImageView thumbnail;

  public final TextView title;

  public final TextView titleView;

  public IncludedLayoutOneBinding(View rootView, TextView autoPlayText, ImageView imageView,
      ProgressBar progressBar, TextView subtitle, ImageView thumbnail, TextView title,
      TextView titleView) {
    this.rootView = rootView;
    this.autoPlayText = autoPlayText;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.subtitle = subtitle;
    this.thumbnail = thumbnail;
    this.title = title;
    this.titleView = titleView;
  }

  /** Binds the autoplay card (layout included_layout_one) by its ids. */
  public static IncludedLayoutOneBinding bind(View rootView) {
    // Each cast throws ClassCastException if its id resolves to a view of another type. title and
    // titleView are distinct ids and may be distinct views.
    return new IncludedLayoutOneBinding(rootView,
        (TextView) rootView.findViewById(com.elsator.android.R.id.autoPlayText),
        (ImageView) rootView.findViewById(com.elsator.android.R.id.imageView),
        (ProgressBar) rootView.findViewById(com.elsator.android.R.id.progressBar),
        (TextView) rootView.findViewById(com.elsator.android.R.id.subtitle),
        (ImageView) rootView.findViewById(com.elsator.android.R.id.thumbnail),
        (TextView) rootView.findViewById(com.elsator.android.R.id.title),
        (TextView) rootView.findViewById(com.elsator.android.R.id.titleView));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
