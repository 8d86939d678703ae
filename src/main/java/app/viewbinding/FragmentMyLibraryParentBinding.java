/*
 * Binds the library parent layout's pager and search icon to final fields. It inflates the layout
 * first when asked, and bind throws as soon as either id is absent.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elsator.android.R;

/** Typed view references for R.layout.fragment_my_library_parent (LibraryParentFragment: its pager and search icon). */
public final class FragmentMyLibraryParentBinding implements ViewBinding {
  /**
   * Typed as plain View, so unlike the other bindings here, bind performs no cast and accepts a
   * root of any class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final AppCompatImageView ivSearch;

  private FragmentMyLibraryParentBinding(@NonNull View rootView, @NonNull ViewPager viewPager,
      @NonNull AppCompatImageView ivSearch) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.ivSearch = ivSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyLibraryParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_library_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyLibraryParentBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups. If viewPager is absent, the message names viewPager and ivSearch is never
    // checked.
    missingId: {
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      return new FragmentMyLibraryParentBinding(rootView, viewPager, ivSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
