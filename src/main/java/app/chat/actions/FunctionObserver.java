/*
 * Lifecycle observer that forwards each changed value, unchanged and unchecked, to one stored
 * Kotlin function. The kind set at construction only decides which function type the callback is
 * cast to before invoke is called. Every branch otherwise does the same thing, so kinds that share
 * a cast behave identically.
 */
package app.chat.actions;

import androidx.room.AppCallbackDispatcher;

import androidx.lifecycle.Observer;
import app.popularshows.ActionDispatcher;

import kotlin.jvm.functions.Function1;

public final class FunctionObserver implements Observer {
  /**
   * Final and set once, so one observer always takes the same branch for every value it receives.
   */
  public final int kind;
  public final Function1 callback;

  /**
   * The caller must pair the function with the kind that matches its real type. Nothing is checked
   * here, so a mismatch only shows up as an exception when the first value arrives.
   */
  public FunctionObserver(Function1 function, int kind) {
    this.kind = kind;
    this.callback = function;
  }

  @Override
  public final void onChanged(Object data) {
    // The cast must match the function passed with that kind, or invoke throws ClassCastException.
    // Kinds 0-1 and 4-5 are ChatWindowCallback, 2-3 AppCallbackDispatcher, 6-14 CallbackDispatcher, 15 and 21
    // ActionDispatcher, and 16-20 FeedbackActivityObserver. Any kind from 22 up, and any negative
    // kind, is cast to TicketStateHandler.
    switch (kind) {
      // The value is handed on as it is, so a null change reaches the function as null.
      case 0:
        ((ChatWindowCallback) this.callback).invoke(data);
        break;
      case 1:
        ((ChatWindowCallback) this.callback).invoke(data);
        break;
      case 2:
        ((AppCallbackDispatcher) this.callback).invoke(data);
        break;
      case 3:
        ((AppCallbackDispatcher) this.callback).invoke(data);
        break;
      case 4:
        ((ChatWindowCallback) this.callback).invoke(data);
        break;
      case 5:
        ((ChatWindowCallback) this.callback).invoke(data);
        break;
      case 6:
        ((CallbackDispatcher) this.callback).invoke(data);
        break;
      case 7:
        ((CallbackDispatcher) this.callback).invoke(data);
        break;
      case 8:
        ((CallbackDispatcher) this.callback).invoke(data);
        break;
      case 9:
        ((CallbackDispatcher) this.callback).invoke(data);
        break;
      case 10:
        ((CallbackDispatcher) this.callback).invoke(data);
        break;
      case 11:
        ((CallbackDispatcher) this.callback).invoke(data);
        break;
      case 12:
        ((CallbackDispatcher) this.callback).invoke(data);
        break;
      case 13:
        ((CallbackDispatcher) this.callback).invoke(data);
        break;
      case 14:
        ((CallbackDispatcher) this.callback).invoke(data);
        break;
      case 15:
        ((ActionDispatcher) this.callback).invoke(data);
        break;
      case 16:
        ((FeedbackActivityObserver) this.callback).invoke(data);
        break;
      case 17:
        ((FeedbackActivityObserver) this.callback).invoke(data);
        break;
      case 18:
        ((FeedbackActivityObserver) this.callback).invoke(data);
        break;
      case 19:
        ((FeedbackActivityObserver) this.callback).invoke(data);
        break;
      case 20:
        ((FeedbackActivityObserver) this.callback).invoke(data);
        break;
      case 21:
        ((ActionDispatcher) this.callback).invoke(data);
        break;
      // Kinds 22 to 28 make the same call as the default branch, so they differ from an unlisted
      // kind only in being named.
      case 22:
        ((TicketStateHandler) this.callback).invoke(data);
        break;
      case 23:
        ((TicketStateHandler) this.callback).invoke(data);
        break;
      case 24:
        ((TicketStateHandler) this.callback).invoke(data);
        break;
      case 25:
        ((TicketStateHandler) this.callback).invoke(data);
        break;
      case 26:
        ((TicketStateHandler) this.callback).invoke(data);
        break;
      case 27:
        ((TicketStateHandler) this.callback).invoke(data);
        break;
      case 28:
        ((TicketStateHandler) this.callback).invoke(data);
        break;
      // Also reached for kinds above 28, so any such kind must carry a function of this type.
      default:
        ((TicketStateHandler) this.callback).invoke(data);
    }
  }
}
