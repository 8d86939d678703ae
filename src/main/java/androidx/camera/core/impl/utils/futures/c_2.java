/*
 * A resolver that holds a future, a scheduled executor, a token, a flag and a long, and hands them
 * all with the completer to Futures.a when attached.
 */
package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledExecutorService;

public final class c_2 implements CallbackToFutureAdapter.Resolver {
    public final ListenableFuture a;
    public final ScheduledExecutorService b;
    public final Object c;
    public final boolean d;
    public final long e;

    /**
     * The long comes first and the future last, while the fields list the future first; the
     * arguments are only stored, never checked.
     */
    public c_2(long timeoutMs, ScheduledExecutorService executor, Object token, boolean mayInterrupt, ListenableFuture future) {
        this.a = future;
        this.b = executor;
        this.c = token;
        this.d = mayInterrupt;
        this.e = timeoutMs;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return Futures.a(this.a, this.b, this.c, this.d, this.e, completer);
    }
}
