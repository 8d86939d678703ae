/*
 * Base for a Flowable operator that sits between an upstream source and a downstream subscriber
 * and passes itself downstream as the subscription. Requests and cancellation go straight
 * upstream. Queue queries go to the upstream's queue when the upstream supports fusion. The done
 * flag lets each terminal signal reach downstream only once.
 */
package app.rx;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;
import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

public abstract class BasicSubscriber<T, R> implements FlowableSubscriber<T>, QueueSubscription<R> {
	
	public final FlowableSubscriber downstream;
	public Subscription upstream;
	public boolean done;
	public QueueSubscription queue;
	
	public BasicSubscriber(FlowableSubscriber downstream) {
		this.downstream = downstream;
	}
	
	@Override
	public final void onSubscribe(Subscription s) {
		// validate accepts only the first subscription; a later one is cancelled and reported, and
		// the stored upstream is left in place.
		if (SubscriptionHelper.validate(this.upstream, s)) {
			this.upstream = s;
			if (s instanceof QueueSubscription) {
				this.queue = (QueueSubscription) s;
			}
			// Downstream receives this object rather than s, so its request and cancel calls pass
			// through the methods below.
			downstream.onSubscribe(this);
		}
	}
	
	@Override
	public final boolean offer(R value) {
		// Items arrive only from upstream, so offering into this queue is refused.
		throw new UnsupportedOperationException("Should not be called!");
	}
	
	@Override
	public final boolean isEmpty() {
		// queue is set only when upstream is a QueueSubscription, so these queue calls depend on
		// that case.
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
		// An error that arrives after termination goes to the global RxJava error handler instead
		// of downstream.
		if (done) {
			RxJavaPlugins.onError(t);
			return;
		}
		done = true;
		downstream.onError(t);
	}
	
	@Override
	public final void onComplete() {
		if (done) {
			return;
		}
		done = true;
		downstream.onComplete();
	}
}
