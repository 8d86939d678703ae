/*
 * Inflates fragment_creator_chat and binds its close button, message list, text input, send button
 * and chatView to typed fields, in that order. bind throws a NullPointerException naming the first
 * id not found, so an instance is only made when all five views are present.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import com.elsator.android.views.videoActivity.GalleZaView;

/** Typed view references for R.layout.fragment_creator_chat, the creator chat dialog. */
public final class FragmentGalleZaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final RecyclerView messagesRv;

  @NonNull
  public final AppCompatEditText chatEt;

  @NonNull
  public final AppCompatImageView sendIv;

  /** The creator's message and prompts as the state collector (RepeatOnLifecycleCollector) binds them. */
  @NonNull
  public final GalleZaView chatView;

  /**
   * Private; the five views arrive from bind, which checks each for null before calling it.
   */
  private FragmentGalleZaBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeIv, @NonNull RecyclerView messagesRv,
      @NonNull AppCompatEditText chatEt, @NonNull AppCompatImageView sendIv,
      @NonNull GalleZaView chatView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.messagesRv = messagesRv;
    this.chatEt = chatEt;
    this.sendIv = sendIv;
    this.chatView = chatView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleZaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent supplies layout params only; the attach step below keeps the
    // inflated LinearLayout, not the parent, as what reaches bind.
    View root = inflater.inflate(R.layout.fragment_creator_chat, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleZaBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out to the throw, with id set to the id being tried. A layout lacking
    // only sendIv gets past closeIv, messagesRv and chatEt and is reported as sendIv.
    missingId: {
      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }
      id = R.id.messagesRv;
      RecyclerView messagesRv = ViewBindings.findChildViewById(rootView, id);
      if (messagesRv == null) {
        break missingId;
      }
      id = R.id.chatEt;
      AppCompatEditText chatEt = ViewBindings.findChildViewById(rootView, id);
      if (chatEt == null) {
        break missingId;
      }
      id = R.id.sendIv;
      AppCompatImageView sendIv = ViewBindings.findChildViewById(rootView, id);
      if (sendIv == null) {
        break missingId;
      }
      // Found by id like the plain widgets; a view with this id but of another class causes a
      // ClassCastException at the assignment.
      id = R.id.chatView;
      GalleZaView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }
      // The root cast assumes the layout's top element is a LinearLayout.
      return new FragmentGalleZaBinding((LinearLayout) rootView, closeIv, messagesRv, chatEt,
          sendIv, chatView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
