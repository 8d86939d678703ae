/*
 * Implements CameraActivity.CameraCallback with no members, keeping only a CameraActivity
 * reference.
 */
package com.zomato.android.zmediakit.photos.photos.view

class CameraActivityCallback(
    val cameraActivity: CameraActivity,
) : CameraActivity.CameraCallback
