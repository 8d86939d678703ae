/*
 * Adapts a Kotlin one-argument function to an AndroidX lifecycle Observer, handing each changed
 * value straight to the callback. There are 26 branches, kinds 0 through 24 plus the default. Each
 * one casts the callback to ChatFragmentHandler and invokes it with the value, so kind does not
 * change behaviour.
 */
package app.chat2;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.Observer;

public final class ObserverAdapter implements Observer {
    /**
     * Held as Function1, but it must be a ChatFragmentHandler at run time, or onChanged throws
     * ClassCastException.
     */
    public final Function1 callback;

    // Identifies the observer; every branch forwards the value the same way.
    public final int kind;

    /**
     * The kind number is stored here and read only by the switch in onChanged.
     */
    public ObserverAdapter(Function1 function, int kind) {
        this.kind = kind;
        this.callback = function;
    }

    /**
     * The value passes through with no null check, so a null emission reaches the callback as
     * null.
     */
    @Override
    public final void onChanged(Object obj) {
        // Because kind never alters the outcome, any value works, and values above 24 simply fall
        // into default.
        switch (this.kind) {
            case 0:
                ((ChatFragmentHandler) this.callback).invoke(obj);
                return;
            case 1:
                ((ChatFragmentHandler) this.callback).invoke(obj);
                return;
            case 2:
                ((ChatFragmentHandler) this.callback).invoke(obj);
                return;
            case 3:
                ((ChatFragmentHandler) this.callback).invoke(obj);
                return;
            case 4:
                ((ChatFragmentHandler) this.callback).invoke(obj);
                return;
            case 5:
                ((ChatFragmentHandler) this.callback).invoke(obj);
                return;
            case 6:
                ((ChatFragmentHandler) this.callback).invoke(obj);
                return;
            case 7:
                ((ChatFragmentHandler) this.callback).invoke(obj);
                return;
            case 8:
                ((ChatFragmentHandler) this.callback).invoke(obj);
                return;
            case 9:
                ((ChatFragmentHandler) this.callback).invoke(obj);
                return;
            case 10:
                ((ChatFragmentHandler) this.callback).invoke(obj);
                return;
            case 11:
                ((ChatFragmentHandler) this.callback).invoke(obj);
                return;
            case 12:
                ((ChatFragmentHandler) this.callback).invoke(obj);
                return;
            case 13:
                ((ChatFragmentHandler) this.callback).invoke(obj);
                return;
            case 14:
                ((ChatFragmentHandler) this.callback).invoke(obj);
                return;
            case 15:
                ((ChatFragmentHandler) this.callback).invoke(obj);
                return;
            case 16:
                ((ChatFragmentHandler) this.callback).invoke(obj);
                return;
            case 17:
                ((ChatFragmentHandler) this.callback).invoke(obj);
                return;
            case 18:
                ((ChatFragmentHandler) this.callback).invoke(obj);
                return;
            case 19:
                ((ChatFragmentHandler) this.callback).invoke(obj);
                return;
            case 20:
                ((ChatFragmentHandler) this.callback).invoke(obj);
                return;
            case 21:
                ((ChatFragmentHandler) this.callback).invoke(obj);
                return;
            case 22:
                ((ChatFragmentHandler) this.callback).invoke(obj);
                return;
            case 23:
                ((ChatFragmentHandler) this.callback).invoke(obj);
                return;
            case 24:
                ((ChatFragmentHandler) this.callback).invoke(obj);
                return;
            default:
                ((ChatFragmentHandler) this.callback).invoke(obj);
                return;
        }
    }
}
