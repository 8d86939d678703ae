/*
 * Binds one chat row from item_chat_user: copy and edit buttons, two tick icons, a time text and a
 * title text. The two-argument inflate does the work: it inflates without attaching and checks
 * seven descendants in order. The three-argument form delegates to it and then optionally adds the
 * row to parent. Constructor parameters keep their XML-style names but are stored under
 * descriptive field names; for example, ivDoubleTick becomes doubleTickIcon.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ChatUserItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView copyButton;

  @NonNull
  public final AppCompatImageView editButton;

  @NonNull
  public final AppCompatImageView doubleTickIcon;

  @NonNull
  public final AppCompatImageView tickIcon;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView titleText;

  public ChatUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonCopy, @NonNull AppCompatImageView buttonEdit,
      @NonNull AppCompatImageView ivDoubleTick, @NonNull AppCompatImageView ivTick,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.copyButton = buttonCopy;
    this.editButton = buttonEdit;
    this.doubleTickIcon = ivDoubleTick;
    this.tickIcon = ivTick;
    this.timeText = tvTime;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Adapter form; the row is never attached here, the RecyclerView adds it. */
  @NonNull
  public static ChatUserItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation itself never attaches the row. Attaching is a separate addView step, so all
    // missing-view checks finish before the row joins any parent.
    ChatUserItemBinding binding = inflate(inflater, parent);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // When it is false, parent only supplies layout parameters and may be null.
    if (attachToParent) {
      parent.addView(binding.rootView);
    }
    return binding;
  }

  @NonNull
  public static ChatUserItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_chat_user, parent, false);
    int id;
    // id tracks the current lookup so the exception names the first missing view. For example,
    // with buttonCopy and buttonEdit present but ivDoubleTick absent, the message names
    // ivDoubleTick.
    missingId: {
      id = R.id.buttonCopy;
      AppCompatImageView buttonCopy = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopy == null) {
        break missingId;
      }

      id = R.id.buttonEdit;
      AppCompatImageView buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.ivDoubleTick;
      AppCompatImageView ivDoubleTick = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleTick == null) {
        break missingId;
      }

      id = R.id.ivTick;
      AppCompatImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      // meterialCard must exist for inflate to succeed but is not kept in the binding.
      id = R.id.meterialCard;
      MaterialCardView meterialCard = ViewBindings.findChildViewById(rootView, id);
      if (meterialCard == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ChatUserItemBinding((ConstraintLayout) rootView, buttonCopy, buttonEdit,
          ivDoubleTick, ivTick, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
