/*
 * Forwards a plan card's click to the adapter's clickListener. The plan is read from the shared
 * Ref when the click happens, so it reflects the Ref's current value. Both type branches do the
 * same thing, and a null clickListener drops the click silently.
 */
package app.adapters

import android.view.View
import com.elsator.android.data.model.PremiumItemPlan
import kotlin.jvm.internal.Ref

class PlanClickListener(
    private val planAdapter: PremiumPlanAdapter,
    private val planItem: Ref.ObjectRef<PremiumItemPlan>,
    maxSize: Int,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                planAdapter.clickListener?.onPlanClick(planItem.element)
            }

            else -> {
                planAdapter.clickListener?.onPlanClick(planItem.element)
            }
        }
    }
}
