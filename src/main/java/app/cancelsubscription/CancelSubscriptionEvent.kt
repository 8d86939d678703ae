package app.cancelsubscription

/** One-off events of the cancellation screen, read by the fragment from the view model's channel. */
sealed class CancelSubscriptionEvent {
    object CloseScreen : CancelSubscriptionEvent()
}
