/*
 * Runnable that calls scrollToFeedback on the given CancelSubscriptionFragment each time it runs.
 */
package app.cancelsubscription;

public final class TargetRunner implements Runnable {
    /**
     * Only picks a switch branch in run; any int is accepted, since unmatched values take the
     * default branch.
     */
    public final int code;
    public final CancelSubscriptionFragment target;

    public TargetRunner(CancelSubscriptionFragment cancelSubscriptionFragment, int code) {
        this.code = code;
        this.target = cancelSubscriptionFragment;
    }

    // Every code runs the same fragment action.
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.code) {
            case 0:
                this.target.scrollToFeedback();
                return;
            case 1:
                this.target.scrollToFeedback();
                return;
            default:
                this.target.scrollToFeedback();
                return;
        }
    }
}
