/*
 * Bundles one long and two objects and acts as whichever of five callback types it is handed to.
 * Each callback casts b and c to the types its own path needs, so an instance works only for the
 * callback it was built for; any other call fails with ClassCastException. Every method forwards
 * the three values, plus its own argument, to a single helper or store.
 */
package androidx.camera.core.impl.utils.futures;

import storage.ObservableSource;
import storage.ScheduledUpdate;
import storage.Store;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.concurrent.ScheduledExecutorService;

import app.mqtt2.ApplyContentLambda;

import records.RecordData;

import analytics.Analytics;

import sync.ObserverRegistry;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import recorder.DefaultRecorder;
import recorder.Recorder;

public final class a_2 implements CallbackToFutureAdapter.Resolver, ListenerSet.Event, Continuation, Deferred.DeferredHandler, ObserverRegistry.Action {
    public final Object b;
    public final long a;
    public final Object c;

    public a_2(Object target, long value, Object payload) {
        this.b = target;
        this.a = value;
        this.c = payload;
    }

    /**
     * Stores the same fields as the other constructor; only the argument order differs, so callers
     * can pass the long last.
     */
    public a_2(Object target, Object payload, long value) {
        this.b = target;
        this.c = payload;
        this.a = value;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Passes b as the future, c as the executor and a as the long to Futures.d, and returns
        // whatever it returns.
        return Futures.d((ListenableFuture)b, (ScheduledExecutorService)c, a, completer);
    }

    @Override  // com.google.firebase.inject.Deferred$DeferredHandler
    public void handle(Provider provider) {
        ((DefaultRecorder)((Recorder)provider.get())).record((String)b, a, (RecordData)c);
    }

    @Override  // sync.ObserverRegistry$Action
    public Object execute() {
        Analytics analytics = (Analytics)b;
        ApplyContentLambda content = (ApplyContentLambda)c;
        Store store = analytics.store;
        // The time is relative to the clock: with a clock time of 1000 and a of 500, the update
        // carries 1500, and a negative a gives an earlier time.
        long time = analytics.clock.getTime() + a;
        ((ObservableSource)store).runUpdate(new ScheduledUpdate(time, content));
        return null;
    }

    @Override  // androidx.media3.common.util.ListenerSet$Event
    public void invoke(Object listener) {
        DefaultAnalyticsCollector.g0((AnalyticsListener.EventTime)b, c, a, (AnalyticsListener)listener);
    }

    @Override  // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        com.google.firebase.remoteconfig.internal.d handler = (com.google.firebase.remoteconfig.internal.d)b;
        HashMap headers = (HashMap)c;
        int[] table = com.google.firebase.remoteconfig.internal.d.j;
        // The task goes unread here; it is handed on to handler.c together with a and the map.
        return handler.c(task, a, headers);
    }
}
