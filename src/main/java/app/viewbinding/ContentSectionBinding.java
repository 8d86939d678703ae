package app.viewbinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** The content section included in VideoDetailBinding's layout; nothing reads its inner views. */
public final class ContentSectionBinding implements ViewBinding {
  public final View rootView;

  public ContentSectionBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
