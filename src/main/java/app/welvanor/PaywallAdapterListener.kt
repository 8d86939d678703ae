package app.welvanor

/**
 * Holds the fragment but overrides nothing, so only the listener's default members apply.
 */
class PaywallAdapterListener(
    private val welvaNorFragment: WelvaNorFragment
) : TrialStepAdapter.TrialStepListener {
    
}
