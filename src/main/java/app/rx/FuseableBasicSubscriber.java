/*
 * Relays a subscription to a conditional downstream, whose tryOnNext can refuse items, and
 * presents itself downstream as the subscription. Request and cancel calls are forwarded upstream.
 * Queue queries use the upstream's queue when upstream offers fusion. The done flag stops a second
 * terminal signal from reaching downstream.
 */
package app.rx;

import org.reactivestreams.Subscription;
import io.reactivex.internal.fuseable.ConditionalSubscriber;
import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

public abstract class FuseableBasicSubscriber<T, R> implements ConditionalSubscriber<T>, QueueSubscription<R> {
	
	public final ConditionalSubscriber downstream;
	public Subscription upstream;
	public boolean done;
	public QueueSubscription queue;
	
	public FuseableBasicSubscriber(ConditionalSubscriber downstream) {
		this.downstream = downstream;
	}
	
	@Override
	public final void onSubscribe(Subscription s) {
		// Only the first subscription is accepted; validate cancels any later one and keeps the
		// current upstream.
		if (SubscriptionHelper.validate(this.upstream, s)) {
			this.upstream = s;
			if (s instanceof QueueSubscription) {
				this.queue = (QueueSubscription) s;
			}
			// Passing this instead of s makes downstream's requests and cancellation go through
			// the forwarding methods here.
			downstream.onSubscribe(this);
		}
	}
	
	@Override
	public final boolean offer(R value) {
		// This subscriber cannot be fed from outside, so offer always throws.
		throw new UnsupportedOperationException("Should not be called!");
	}
	
	@Override
	public final boolean isEmpty() {
		// Relies on upstream having been a QueueSubscription, the only case in which queue is
		// assigned.
		return queue.isEmpty();
	}
	
	@Override
	public final void clear() {
		queue.clear();
	}
	
	@Override
	public final void request(long n) {
		upstream.request(n);
	}
	
	@Override
	public final void cancel() {
		upstream.cancel();
	}
	
	@Override
	public final void onError(Throwable t) {
		// Late errors are routed to RxJavaPlugins instead of being signalled again.
		if (done) {
			RxJavaPlugins.onError(t);
			return;
		}
		done = true;
		downstream.onError(t);
	}
	
	@Override
	public final void onComplete() {
		// A repeated completion is dropped silently.
		if (done) {
			return;
		}
		done = true;
		downstream.onComplete();
	}
}
