/*
 * Holds a reference to an OnboardingActivityV5 instance.
 */
package app.onboarding

import com.elsator.android.views.onboarding.OnboardingActivityV5

class OnboardingV5Holder(val activity: OnboardingActivityV5)
