/*
 * An empty BaseViewModel subclass; FetchDefaultTracksLambda reads mApiService through an instance
 * of it.
 */
package app.onboarding.tracks

import app.container.BaseViewModel

class DefaultTrackRepository : BaseViewModel()
