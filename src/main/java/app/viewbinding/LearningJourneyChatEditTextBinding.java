/*
 * Binds a chat input row whose root is a LinearLayout. inflate creates the view from
 * R.layout.learning_journey_chat_edit_text and adds it to a parent only on request. bind then
 * looks up the mic icon, the prompt field and the send icon in that order. The constructor is also
 * public, so a caller can build the object from views it found itself.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

/**
 * Views of learning_journey_chat_edit_text (LearningJourneyChatEditText): the prompt field, the
 * mic button and the send button.
 */
public final class LearningJourneyChatEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView micIv;

  @NonNull
  public final AppCompatEditText promptEt;

  @NonNull
  public final AppCompatImageView sendIv;

  public LearningJourneyChatEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView micIv, @NonNull AppCompatEditText promptEt,
      @NonNull AppCompatImageView sendIv) {
    this.rootView = rootView;
    this.micIv = micIv;
    this.promptEt = promptEt;
    this.sendIv = sendIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearningJourneyChatEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no LayoutParams from a container; the caller adds it
    // wherever it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearningJourneyChatEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the new root rather than the
    // parent, so bind searches the row itself; attaching is done separately below.
    View root = inflater.inflate(R.layout.learning_journey_chat_edit_text, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which therefore needs a non-null parent;
      // otherwise calling addView on it throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearningJourneyChatEditTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run mic, prompt, send; the first absent one ends the block, so with both prompt and
    // send missing the error names only promptEt.
    missingId: {
      id = R.id.micIv;
      AppCompatImageView micIv = ViewBindings.findChildViewById(rootView, id);
      if (micIv == null) {
        break missingId;
      }

      id = R.id.promptEt;
      AppCompatEditText promptEt = ViewBindings.findChildViewById(rootView, id);
      if (promptEt == null) {
        break missingId;
      }

      id = R.id.sendIv;
      AppCompatImageView sendIv = ViewBindings.findChildViewById(rootView, id);
      if (sendIv == null) {
        break missingId;
      }

      return new LearningJourneyChatEditTextBinding((LinearLayout) rootView, micIv, promptEt,
          sendIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
