/*
 * Gives typed access to the app bar, toolbar, tab strip and fragment container under the
 * LinearLayout root of fragment_intent_playlist_parent. bind is the only way to create one. Unlike
 * the other bind methods here, it looks up all four views before checking any, then throws if one
 * is missing.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.fragment_intent_playlist_parent: the app bar (toolbar and the two tabs,
 * All videos and New videos) above the container the tab's fragment goes into.
 */
public final class IntentPlaylistParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final FrameLayout container;

  private IntentPlaylistParentBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Toolbar toolbar, @NonNull TabLayout tablayout, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.toolbar = toolbar;
    this.tablayout = tablayout;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntentPlaylistParentBinding bind(@NonNull View rootView) {
    AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    TabLayout tablayout = ViewBindings.findChildViewById(rootView, R.id.tablayout);
    FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
    // When several views are absent, the message names only the first in the order appbar,
    // toolbar, tablayout, container. For example, with toolbar and container both missing, it
    // names toolbar.
    if (appbar == null || toolbar == null || tablayout == null || container == null) {
      throw new NullPointerException("Missing required view in fragment_intent_playlist_parent: "
          + rootView.getResources().getResourceName(appbar == null ? R.id.appbar
          : toolbar == null ? R.id.toolbar : tablayout == null ? R.id.tablayout : R.id.container));
    }
    // The cast requires the root to be a LinearLayout. A different root type fails here with a
    // ClassCastException, even though all four lookups succeeded.
    return new IntentPlaylistParentBinding((LinearLayout) rootView, appbar, toolbar, tablayout,
        container);
  }
}
