/*
 * Exposes eight icon resource ids as static fields, set once in the object's initializer. Each
 * assignment follows a TrackingUtils.trackResource call, and all eight hold the same drawable.
 */
package chat.style

import app.tracking2.TrackingUtils
import com.elsator.android.R

object LayoutIds {
    @JvmField
    val iconResA: Int

    @JvmField
    val iconResB: Int

    @JvmField
    val iconResC: Int

    @JvmField
    val iconResD: Int

    @JvmField
    val iconResE: Int

    @JvmField
    val iconResF: Int

    @JvmField
    val iconResG: Int

    @JvmField
    val iconResH: Int

    // Each resource is registered with the tracker right before it is assigned.
    init {
        TrackingUtils.trackResource()
        iconResA = R.drawable.ic_logo_00
        TrackingUtils.trackResource()
        iconResB = R.drawable.ic_logo_00
        TrackingUtils.trackResource()
        iconResC = R.drawable.ic_logo_00
        TrackingUtils.trackResource()
        iconResD = R.drawable.ic_logo_00
        TrackingUtils.trackResource()
        iconResE = R.drawable.ic_logo_00
        TrackingUtils.trackResource()
        iconResF = R.drawable.ic_logo_00
        TrackingUtils.trackResource()
        iconResG = R.drawable.ic_logo_00
        TrackingUtils.trackResource()
        iconResH = R.drawable.ic_logo_00
    }
}
