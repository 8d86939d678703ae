/*
 * Relays ZStepper callbacks to the host AnalyticsKeys: a marks the stepper inactive with
 * setStepperActive(false), c marks it active with setStepperActive(true), and b leaves that flag
 * alone, so the flag reflects whichever of a or c ran last.
 */
package player

import com.zomato.ui.atomiclib.molecules.ZStepper

class SnippetStepperListener(
    val host: AnalyticsKeys
): ZStepper.a_2 {


    override fun a() {
        val host = host
        host.setStepperActive(false)
        when (null != host.interaction) {
            true -> {
                val snippetData = host.snippetData
            }
            else -> { } }
    }

    override fun c() {
        val host = host
        host.setStepperActive(true)
        when (null != host.interaction) {
            true -> {
                val snippetData = host.snippetData
            }
            else -> { } }
    }

    override fun b() {
        val host = host
        when (null != host.interaction) {
            true -> {
                val snippetData = host.snippetData
            }
            else -> { } }
    }

}
