/*
 * One-off home events sent through the view model's shared flow; only Empty exists.
 */
package com.elsator.android.views.homeFragment

sealed class HomeEvent {
    object Empty : HomeEvent()
}
