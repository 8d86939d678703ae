package com.elsator.android.creatorgpt.adapter

import android.view.View
import androidx.viewbinding.ViewBindings

// Finds a child view the inflated layout must contain and fails the way generated view bindings do when it is absent.
internal inline fun <reified T : View> View.findRequiredViewById(id: Int): T {
    val child = ViewBindings.findChildViewById<View>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    // T is reified, so a view of another type fails here with ClassCastException.
    return child as T
}
