/*
 * Wraps the learning-journey chat screen's inflated views in one object whose final fields are set
 * once. Both inflate overloads end in bind. bind resolves ten child ids in alphabetical order and,
 * when every one resolves, builds the binding around a LinearLayout root. The first id that cannot
 * be found stops the lookups and surfaces as a NullPointerException carrying that id's resource
 * name, so a caller never receives a binding with a null field.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import com.elsator.android.views.homeFragment.learningjourney.LearningJourneyChatEditText;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of fragment_learning_journey_chat (LearningJourneyChatFragment): the header logos and user
 * image, the category chips with their title, the prompts list, its loader and the chat input.
 */
public final class FragmentLearningJourneyChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoryChipsRv;

  @NonNull
  public final AppCompatTextView categoryTitleTv;

  /**
   * The lookup result is cast to this custom type through generic inference, so a view with this
   * id of any other class fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final LearningJourneyChatEditText chatEditText;

  @NonNull
  public final AppCompatImageView freeLogoIv;

  @NonNull
  public final LinearLayout freeLogoParent;

  @NonNull
  public final ProgressBar loaderPB;

  @NonNull
  public final AppCompatImageView premiumLogoIv;

  @NonNull
  public final RecyclerView promptsRv;

  @NonNull
  public final MaterialCardView userImageCard;

  @NonNull
  public final AppCompatImageView userImageIv;

  /**
   * Unlike bind, this constructor is public and checks nothing, so code that calls it directly
   * must pass non-null views itself.
   */
  public FragmentLearningJourneyChatBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoryChipsRv, @NonNull AppCompatTextView categoryTitleTv,
      @NonNull LearningJourneyChatEditText chatEditText, @NonNull AppCompatImageView freeLogoIv,
      @NonNull LinearLayout freeLogoParent, @NonNull ProgressBar loaderPB,
      @NonNull AppCompatImageView premiumLogoIv, @NonNull RecyclerView promptsRv,
      @NonNull MaterialCardView userImageCard, @NonNull AppCompatImageView userImageIv) {
    this.rootView = rootView;
    this.categoryChipsRv = categoryChipsRv;
    this.categoryTitleTv = categoryTitleTv;
    this.chatEditText = chatEditText;
    this.freeLogoIv = freeLogoIv;
    this.freeLogoParent = freeLogoParent;
    this.loaderPB = loaderPB;
    this.premiumLogoIv = premiumLogoIv;
    this.promptsRv = promptsRv;
    this.userImageCard = userImageCard;
    this.userImageIv = userImageIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearningJourneyChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no parent layout params and is
    // left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearningJourneyChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the layout's own root, not the
    // parent that an attaching inflate would return. bind therefore always receives that root, and
    // the root is added to the parent by hand below.
    View root = inflater.inflate(R.layout.fragment_learning_journey_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearningJourneyChatBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check jumps past the return to the throw below. Because the checks run in this
    // order, a layout lacking both promptsRv and userImageIv reports promptsRv.
    missingId: {
      id = R.id.categoryChipsRv;
      RecyclerView categoryChipsRv = ViewBindings.findChildViewById(rootView, id);
      if (categoryChipsRv == null) {
        break missingId;
      }

      id = R.id.categoryTitleTv;
      AppCompatTextView categoryTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleTv == null) {
        break missingId;
      }

      id = R.id.chatEditText;
      LearningJourneyChatEditText chatEditText = ViewBindings.findChildViewById(rootView, id);
      if (chatEditText == null) {
        break missingId;
      }

      id = R.id.freeLogoIv;
      AppCompatImageView freeLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (freeLogoIv == null) {
        break missingId;
      }

      id = R.id.freeLogoParent;
      LinearLayout freeLogoParent = ViewBindings.findChildViewById(rootView, id);
      if (freeLogoParent == null) {
        break missingId;
      }

      id = R.id.loaderPB;
      ProgressBar loaderPB = ViewBindings.findChildViewById(rootView, id);
      if (loaderPB == null) {
        break missingId;
      }

      id = R.id.premiumLogoIv;
      AppCompatImageView premiumLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (premiumLogoIv == null) {
        break missingId;
      }

      id = R.id.promptsRv;
      RecyclerView promptsRv = ViewBindings.findChildViewById(rootView, id);
      if (promptsRv == null) {
        break missingId;
      }

      id = R.id.userImageCard;
      MaterialCardView userImageCard = ViewBindings.findChildViewById(rootView, id);
      if (userImageCard == null) {
        break missingId;
      }

      id = R.id.userImageIv;
      AppCompatImageView userImageIv = ViewBindings.findChildViewById(rootView, id);
      if (userImageIv == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root must really be a LinearLayout, or
      // this cast throws.
      return new FragmentLearningJourneyChatBinding((LinearLayout) rootView, categoryChipsRv,
          categoryTitleTv, chatEditText, freeLogoIv, freeLogoParent, loaderPB, premiumLogoIv,
          promptsRv, userImageCard, userImageIv);
    }
    // Turns the saved int id into its resource name for the message. This runs only on the failure
    // path, so a successful bind does no name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
