/*
 * Passes lifecycle events from an observed Lifecycle on to popups registered through addListener.
 * Listeners are held by weak reference, so registering does not keep a popup alive, and a
 * collected popup is skipped on each dispatch. Each handler walks the list in registration order
 * and calls the matching PopupLifecycle method. On destroy the dispatcher also unregisters from
 * the lifecycle held in lifecycleRef before it notifies listeners.
 */
package app.chat.ui2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import app.snippet2.PopupLifecycle;
import app.snippet2.PopupLifecycleRegistry;

public final class LifecycleCallbackDispatcher implements LifecycleObserver, PopupLifecycleRegistry {
    /**
     * This class only ever adds to the list; an entry whose popup was collected stays in it and is
     * skipped by the null checks in each handler.
     */
    public final ArrayList<WeakReference<PopupLifecycle>> callbacks = new ArrayList<>();
    /**
     * The lifecycle this dispatcher observes, held weakly; onDestroy uses it to stop observing and
     * then clears it.
     */
    public WeakReference<Lifecycle> lifecycleRef;

    /**
     * Duplicates are kept, so a listener added twice is notified twice for each event.
     */
    @Override
    public final void addListener(PopupLifecycle listener) {
        this.callbacks.add(new WeakReference<>(listener));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Unregistering first means no later event reaches this dispatcher, and the listeners
        // still get onDestroy afterwards. A second call finds lifecycleRef null and only notifies
        // the listeners again.
        Reference reference = this.lifecycleRef;
        if (reference != null) {
            Lifecycle lifecycle = (Lifecycle) reference.get();
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        }
        this.lifecycleRef = null;
        Iterator<WeakReference<PopupLifecycle>> it = this.callbacks.iterator();
        while (it.hasNext()) {
            Reference reference2 = (WeakReference) it.next();
            if (reference2 != null) {
                PopupLifecycle popupLifecycle = (PopupLifecycle) reference2.get();
                if (popupLifecycle != null) {
                    popupLifecycle.onDestroy();
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        Iterator<WeakReference<PopupLifecycle>> it = this.callbacks.iterator();
        while (it.hasNext()) {
            Reference reference = (WeakReference) it.next();
            if (reference != null) {
                PopupLifecycle popupLifecycle = (PopupLifecycle) reference.get();
                if (popupLifecycle != null) {
                    popupLifecycle.onPause();
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        Iterator<WeakReference<PopupLifecycle>> it = this.callbacks.iterator();
        while (it.hasNext()) {
            Reference reference = (WeakReference) it.next();
            if (reference != null) {
                PopupLifecycle popupLifecycle = (PopupLifecycle) reference.get();
                if (popupLifecycle != null) {
                    popupLifecycle.onResume();
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        Iterator<WeakReference<PopupLifecycle>> it = this.callbacks.iterator();
        while (it.hasNext()) {
            Reference reference = (WeakReference) it.next();
            if (reference != null) {
                PopupLifecycle popupLifecycle = (PopupLifecycle) reference.get();
                if (popupLifecycle != null) {
                    popupLifecycle.onStart();
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
        Iterator<WeakReference<PopupLifecycle>> it = this.callbacks.iterator();
        while (it.hasNext()) {
            Reference reference = (WeakReference) it.next();
            if (reference != null) {
                PopupLifecycle popupLifecycle = (PopupLifecycle) reference.get();
                if (popupLifecycle != null) {
                    popupLifecycle.onStop();
                }
            }
        }
    }
}
