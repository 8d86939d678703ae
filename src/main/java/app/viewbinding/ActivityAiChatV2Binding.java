/*
 * Holds typed references to the AI chat layout's views. inflate creates the layout unattached,
 * adds it to the parent only when asked, and then hands it to bind. bind looks up eleven required
 * children by id and throws on the first one missing; otherwise it constructs the binding with the
 * root and all of them. getRoot() and the rootCont field return the same root LinearLayout.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding class for the layout <code>activity_ai_chat_v2.xml</code>: the AI chat screen
 * (chat bots, past journeys, the message list, suggested prompts and the query row).
 */
public final class ActivityAiChatV2Binding implements ViewBinding {
  /**
   * Returned by getRoot(); because bind casts, a root that is not a LinearLayout throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootCont;

  /**
   * Set only from a successful lookup in bind, like every child field below, so none of them is
   * null once the binding is constructed.
   */
  @NonNull
  public final MaterialButton btnNewChat;

  @NonNull
  public final AppCompatTextView tvGreeting;

  @NonNull
  public final LinearLayout homeCont;

  @NonNull
  public final RecyclerView rcvChatBots;

  @NonNull
  public final RecyclerView rcvJourneys;

  @NonNull
  public final MaterialButton btnShowAllJourneys;

  @NonNull
  public final RecyclerView rcvItems;

  @NonNull
  public final RecyclerView rcvSuggestions;

  @NonNull
  public final AppCompatEditText editTextQuery;

  @NonNull
  public final MaterialButton buttonSend;

  @NonNull
  public final MaterialButton buttonStop;

  /**
   * Reachable only through bind, with the twelve views in field order.
   */
  private ActivityAiChatV2Binding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnNewChat,
      @NonNull AppCompatTextView tvGreeting,
      @NonNull LinearLayout homeCont,
      @NonNull RecyclerView rcvChatBots,
      @NonNull RecyclerView rcvJourneys,
      @NonNull MaterialButton btnShowAllJourneys,
      @NonNull RecyclerView rcvItems,
      @NonNull RecyclerView rcvSuggestions,
      @NonNull AppCompatEditText editTextQuery,
      @NonNull MaterialButton buttonSend,
      @NonNull MaterialButton buttonStop) {
    this.rootView = rootView;
    // rootCont aliases the root; it is not a separate child view.
    this.rootCont = rootView;
    this.btnNewChat = btnNewChat;
    this.tvGreeting = tvGreeting;
    this.homeCont = homeCont;
    this.rcvChatBots = rcvChatBots;
    this.rcvJourneys = rcvJourneys;
    this.btnShowAllJourneys = btnShowAllJourneys;
    this.rcvItems = rcvItems;
    this.rcvSuggestions = rcvSuggestions;
    this.editTextQuery = editTextQuery;
    this.buttonSend = buttonSend;
    this.buttonStop = buttonStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so nothing is attached and the root's XML layout params are not applied.
   */
  @NonNull
  public static ActivityAiChatV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiChatV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent here only yields LayoutParams, and attaching
    // happens through addView below.
    View root = inflater.inflate(R.layout.activity_ai_chat_v2, parent, false);
    // A true attachToParent requires a non-null parent, which addView dereferences directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView comes first, so a failed bind leaves the root in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAiChatV2Binding bind(@NonNull View rootView) {
    // Holds the id under test, which the throw reads after a break.
    int id;
    // The block's final return means the code after it runs only through a break.
    missingId: {
      // The first miss wins: with homeCont and rcvItems both absent, the message names homeCont,
      // and rcvItems is never searched.
      id = R.id.btnNewChat;
      MaterialButton btnNewChat = ViewBindings.findChildViewById(rootView, id);
      if (btnNewChat == null) {
        break missingId;
      }
      id = R.id.tvGreeting;
      AppCompatTextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }
      id = R.id.homeCont;
      LinearLayout homeCont = ViewBindings.findChildViewById(rootView, id);
      if (homeCont == null) {
        break missingId;
      }
      id = R.id.rcvChatBots;
      RecyclerView rcvChatBots = ViewBindings.findChildViewById(rootView, id);
      if (rcvChatBots == null) {
        break missingId;
      }
      id = R.id.rcvJourneys;
      RecyclerView rcvJourneys = ViewBindings.findChildViewById(rootView, id);
      if (rcvJourneys == null) {
        break missingId;
      }
      id = R.id.btnShowAllJourneys;
      MaterialButton btnShowAllJourneys = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAllJourneys == null) {
        break missingId;
      }
      id = R.id.rcvItems;
      RecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }
      id = R.id.rcvSuggestions;
      RecyclerView rcvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rcvSuggestions == null) {
        break missingId;
      }
      id = R.id.editTextQuery;
      AppCompatEditText editTextQuery = ViewBindings.findChildViewById(rootView, id);
      if (editTextQuery == null) {
        break missingId;
      }
      id = R.id.buttonSend;
      MaterialButton buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }
      id = R.id.buttonStop;
      MaterialButton buttonStop = ViewBindings.findChildViewById(rootView, id);
      if (buttonStop == null) {
        break missingId;
      }
      // Every lookup succeeded; the root is cast to LinearLayout here.
      return new ActivityAiChatV2Binding((LinearLayout) rootView, btnNewChat, tvGreeting, homeCont, rcvChatBots, rcvJourneys, btnShowAllJourneys, rcvItems, rcvSuggestions, editTextQuery, buttonSend, buttonStop);
    }
    // getResourceName turns the missing id into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception, never a binding with null views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
