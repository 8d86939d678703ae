/*
 * Four call-to-action label choices: proceed, continue, accept or confirm.
 */
package com.prirador.longclaw.tc

enum class OTCtaText {
    CTA_TEXT_PROCEED, CTA_TEXT_CONTINUE, CTA_TEXT_ACCEPT, CTA_TEXT_CONFIRM
}
