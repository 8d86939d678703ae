/*
 * Adapts a Kotlin one-argument callback so that each received Event is posted to the fragment's UI
 * thread as a PendingEventRunnable. invoke always returns Unit, and the event is dropped when the
 * fragment has no activity.
 */
package app.category;

import android.app.Activity;

import events2.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShowResultOnUi implements Function1 {
    public final CategoryItemsFragment2 fragment;

    public ShowResultOnUi(CategoryItemsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Event event = (Event) obj;
        CategoryItemsFragment2 fragment = this.fragment;
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new PendingEventRunnable(event, fragment, 0));
        }
        return Unit.INSTANCE;
    }
}
