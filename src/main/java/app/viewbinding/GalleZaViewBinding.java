/*
 * Gives typed access to a view's background and creator images, name, bio and status texts, a
 * separator, the prompts list and the chat label. Because the layout is merged straight into a
 * parent, inflate adds the views to that parent and binds against it. bind then checks eight ids
 * in order and throws on the first one absent.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

/** Typed view references for R.layout.view_galle_za, merged into GalleZaView itself. */
public final class GalleZaViewBinding implements ViewBinding {
  /**
   * Plain View rather than a layout class: with a merged layout the root is whatever parent the
   * caller supplied, so no cast is made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView backgroundIv;

  @NonNull
  public final AppCompatImageView creatorIv;

  @NonNull
  public final AppCompatTextView creatorNameTv;

  @NonNull
  public final AppCompatTextView creatorBioTv;

  @NonNull
  public final AppCompatTextView onlineStatusTv;

  @NonNull
  public final View separatorV;

  @NonNull
  public final RecyclerView promptsRv;

  @NonNull
  public final AppCompatTextView chatTv;

  private GalleZaViewBinding(@NonNull View rootView, @NonNull AppCompatImageView backgroundIv,
      @NonNull AppCompatImageView creatorIv, @NonNull AppCompatTextView creatorNameTv,
      @NonNull AppCompatTextView creatorBioTv, @NonNull AppCompatTextView onlineStatusTv,
      @NonNull View separatorV, @NonNull RecyclerView promptsRv, @NonNull AppCompatTextView chatTv) {
    this.rootView = rootView;
    this.backgroundIv = backgroundIv;
    this.creatorIv = creatorIv;
    this.creatorNameTv = creatorNameTv;
    this.creatorBioTv = creatorBioTv;
    this.onlineStatusTv = onlineStatusTv;
    this.separatorV = separatorV;
    this.promptsRv = promptsRv;
    this.chatTv = chatTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout's root is a merge tag, so the views are added to parent, which becomes the root. */
  @NonNull
  public static GalleZaViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a parent and no attach flag, the inflater attaches the merged children directly to
    // parent and returns parent, which is why parent is @NonNull here. Calling this twice on the
    // same parent adds a second set of views.
    inflater.inflate(R.layout.view_galle_za, parent);
    // Binding the parent means the lookups search all of parent's descendants, including any views
    // it held before inflation, so a view reusing one of these ids could be matched instead.
    return bind(parent);
  }

  @NonNull
  public static GalleZaViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view; the order
    // runs from backgroundIv to chatTv.
    missingId: {
      id = R.id.backgroundIv;
      AppCompatImageView backgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIv == null) {
        break missingId;
      }
      id = R.id.creatorIv;
      AppCompatImageView creatorIv = ViewBindings.findChildViewById(rootView, id);
      if (creatorIv == null) {
        break missingId;
      }
      id = R.id.creatorNameTv;
      AppCompatTextView creatorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (creatorNameTv == null) {
        break missingId;
      }
      id = R.id.creatorBioTv;
      AppCompatTextView creatorBioTv = ViewBindings.findChildViewById(rootView, id);
      if (creatorBioTv == null) {
        break missingId;
      }
      id = R.id.onlineStatusTv;
      AppCompatTextView onlineStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusTv == null) {
        break missingId;
      }
      id = R.id.separatorV;
      View separatorV = ViewBindings.findChildViewById(rootView, id);
      if (separatorV == null) {
        break missingId;
      }
      id = R.id.promptsRv;
      RecyclerView promptsRv = ViewBindings.findChildViewById(rootView, id);
      if (promptsRv == null) {
        break missingId;
      }
      id = R.id.chatTv;
      AppCompatTextView chatTv = ViewBindings.findChildViewById(rootView, id);
      if (chatTv == null) {
        break missingId;
      }
      // rootView is stored without a cast, so unlike the LinearLayout and FrameLayout bindings
      // this step cannot throw ClassCastException.
      return new GalleZaViewBinding(rootView, backgroundIv, creatorIv, creatorNameTv, creatorBioTv,
          onlineStatusTv, separatorV, promptsRv, chatTv);
    }
    // Example: if promptsRv is absent, the six earlier views were found, id holds R.id.promptsRv,
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
