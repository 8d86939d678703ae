/*
 * Holds a reference to an OnboardingActivityV7 instance.
 */
package app.onboarding

import com.elsator.android.views.onboarding.OnboardingActivityV7

class OnboardingV7Holder(val activity: OnboardingActivityV7)
