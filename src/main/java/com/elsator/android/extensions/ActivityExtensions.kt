/*
 * Extension functions that set up Material container-transform shared-element transitions between
 * activities: the exiting activity installs only a callback, while the entering activity tags its
 * root content view and uses the same transform for enter and return.
 */
package com.elsator.android.extensions

import android.content.Context
import android.os.Build
import android.view.View
import android.view.Window
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.google.android.material.transition.platform.MaterialArcMotion
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import com.elsator.android.R
import com.elsator.android.utils.CommonUtil

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
fun AppCompatActivity.applyExitMaterialTransform() {
    // Requesting the window feature has to happen before the activity's content is set, so call
    // this early, before setContentView.
    window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
    setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())
    // Shared elements are drawn in the activity's own view hierarchy rather than in the window
    // overlay.
    window.sharedElementsUseOverlay = false
}

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
fun AppCompatActivity.applyMaterialTransform(transitionName: String) {
    window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
    // The root content view gets the shared transition name, so the whole screen takes part in the
    // container transform.
    ViewCompat.setTransitionName(findViewById<View>(android.R.id.content)!!, transitionName)
    setEnterSharedElementCallback(MaterialContainerTransformSharedElementCallback())
    // Enter and return each get their own transform instance, built by getContentTransform.
    window.sharedElementEnterTransition = getContentTransform(this)
    window.sharedElementReturnTransition = getContentTransform(this)
}

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
fun getContentTransform(context: Context): MaterialContainerTransform = MaterialContainerTransform().apply {
    addTarget(android.R.id.content)
    // Duration is in milliseconds, and both elevations are 9f, so the shadow stays the same
    // throughout the animation.
    duration = 450
    pathMotion = MaterialArcMotion()
    isElevationShadowEnabled = true
    startElevation = 9f
    endElevation = 9f
    setStartContainerColor(CommonUtil.getColorFromAttr(R.color.white))
}
