/*
 * Adapts a ListenableFuture into a CallbackToFutureAdapter resolver and picks by an integer kind
 * which Futures helper links it to the completer.
 */
package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

public final class b implements CallbackToFutureAdapter.Resolver {
    public final int a;
    public final ListenableFuture b;

    /**
     * The future comes first and the kind second, the reverse of the field order.
     */
    public b(ListenableFuture future, int kind) {
        this.a = kind;
        this.b = future;
    }

    @Override  // androidx.concurrent.futures.CallbackToFutureAdapter$Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Kind 0 uses Futures.f, and every other value, negatives included, falls to Futures.c, so
        // an unknown kind is never rejected.
        switch(this.a) {
            case 0: {
                return Futures.f(this.b, completer);
            }
            default: {
                return Futures.c(this.b, completer);
            }
        }
    }
}
