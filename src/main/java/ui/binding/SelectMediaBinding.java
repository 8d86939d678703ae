/*
 * inflate loads the media picker layout, and bind looks up its 17 child views by id. bind builds
 * the binding only when every view is found; the first missing one ends the lookup with an
 * exception that names it. As a result, every public field of a built binding holds a view, and
 * the private constructor only stores what bind found. getRoot returns the LinearLayout at the top
 * of the layout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * A view binding class for the layout <code>activity_select_media.xml</code>: the media picker
 * (album switcher, partial-access note, camera preview, media grid and its empty state).
 */
public final class SelectMediaBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZIconFontTextView backArrow;

  @NonNull
  public final LinearLayout albumNameLayout;

  @NonNull
  public final ZTextView albumName;

  @NonNull
  public final ZIconFontTextView albumNameIcon;

  @NonNull
  public final ZButton buttonPreview;

  @NonNull
  public final ZTextView partialSelectedMessage;

  @NonNull
  public final ZTextView manageAccess;

  @NonNull
  public final FrameLayout cameraPreviewContainer;

  /**
   * The camera preview lives inside cameraPreviewContainer, and both are looked up separately.
   */
  @NonNull
  public final PreviewView cameraPreview;

  /**
   * The media grid; noContentView sits beside it in the layout for the empty state.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final View gridItemOne;

  @NonNull
  public final View gridItemTwo;

  @NonNull
  public final View gridItemThree;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ZTextView selectionText;

  @NonNull
  public final LinearLayout partialAccessLayout;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null.
   */
  private SelectMediaBinding(@NonNull LinearLayout rootView,
      @NonNull ZIconFontTextView backArrow,
      @NonNull LinearLayout albumNameLayout,
      @NonNull ZTextView albumName,
      @NonNull ZIconFontTextView albumNameIcon,
      @NonNull ZButton buttonPreview,
      @NonNull ZTextView partialSelectedMessage,
      @NonNull ZTextView manageAccess,
      @NonNull FrameLayout cameraPreviewContainer,
      @NonNull PreviewView cameraPreview,
      @NonNull RecyclerView recyclerView,
      @NonNull NoContentView noContentView, @NonNull View gridItemOne, @NonNull View gridItemTwo,
      @NonNull View gridItemThree, @NonNull LinearLayout bottomBar, @NonNull ZTextView selectionText,
      @NonNull LinearLayout partialAccessLayout) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.albumNameLayout = albumNameLayout;
    this.albumName = albumName;
    this.albumNameIcon = albumNameIcon;
    this.buttonPreview = buttonPreview;
    this.partialSelectedMessage = partialSelectedMessage;
    this.manageAccess = manageAccess;
    this.cameraPreviewContainer = cameraPreviewContainer;
    this.cameraPreview = cameraPreview;
    this.recyclerView = recyclerView;
    this.noContentView = noContentView;
    this.gridItemOne = gridItemOne;
    this.gridItemTwo = gridItemTwo;
    this.gridItemThree = gridItemThree;
    this.bottomBar = bottomBar;
    this.selectionText = selectionText;
    this.partialAccessLayout = partialAccessLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null, because it receives addView.
   */
  @NonNull
  public static SelectMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root rather than parent.
    // The root is attached by hand in the next step, when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_select_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectMediaBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the block can name the view that
    // was missing.
    int id;
    // Any missing view breaks out of this block to the throw below; the return is reached only
    // when all 17 lookups succeed.
    missingId: {
      id = R.id.backArrow;
      // findChildViewById searches the views below rootView, not rootView itself.
      ZIconFontTextView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }
      id = R.id.albumNameLayout;
      LinearLayout albumNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumNameLayout == null) {
        break missingId;
      }
      id = R.id.albumName;
      ZTextView albumName = ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }
      id = R.id.albumNameIcon;
      ZIconFontTextView albumNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (albumNameIcon == null) {
        break missingId;
      }
      id = R.id.buttonPreview;
      ZButton buttonPreview = ViewBindings.findChildViewById(rootView, id);
      if (buttonPreview == null) {
        break missingId;
      }
      id = R.id.partialSelectedMessage;
      ZTextView partialSelectedMessage = ViewBindings.findChildViewById(rootView, id);
      if (partialSelectedMessage == null) {
        break missingId;
      }
      id = R.id.manageAccess;
      ZTextView manageAccess = ViewBindings.findChildViewById(rootView, id);
      if (manageAccess == null) {
        break missingId;
      }
      id = R.id.cameraPreviewContainer;
      FrameLayout cameraPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewContainer == null) {
        break missingId;
      }
      id = R.id.cameraPreview;
      // Lookups run in field order, so only the first missing view is reported. For example, if
      // both cameraPreview and bottomBar are absent, the error names cameraPreview.
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.noContentView;
      NoContentView noContentView = ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }
      id = R.id.gridItemOne;
      View gridItemOne = ViewBindings.findChildViewById(rootView, id);
      if (gridItemOne == null) {
        break missingId;
      }
      id = R.id.gridItemTwo;
      View gridItemTwo = ViewBindings.findChildViewById(rootView, id);
      if (gridItemTwo == null) {
        break missingId;
      }
      id = R.id.gridItemThree;
      View gridItemThree = ViewBindings.findChildViewById(rootView, id);
      if (gridItemThree == null) {
        break missingId;
      }
      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      id = R.id.selectionText;
      ZTextView selectionText = ViewBindings.findChildViewById(rootView, id);
      if (selectionText == null) {
        break missingId;
      }
      id = R.id.partialAccessLayout;
      LinearLayout partialAccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (partialAccessLayout == null) {
        break missingId;
      }
      // rootView must be the layout's LinearLayout root; a root of any other type fails this cast.
      return new SelectMediaBinding((LinearLayout) rootView, backArrow, albumNameLayout, albumName, albumNameIcon, buttonPreview, partialSelectedMessage, manageAccess, cameraPreviewContainer, cameraPreview, recyclerView, noContentView, gridItemOne, gridItemTwo, gridItemThree, bottomBar, selectionText, partialAccessLayout);
    }
    // Turns the numeric id into its resource name, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
