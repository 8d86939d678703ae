package com.prirador.longclaw.tc

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Holds the list of [OTScope] to request, bound either to a [FragmentActivity] through
 * [OTScopeRequest.ActivityRequest] or to a [Fragment] through [OTScopeRequest.FragmentRequest].
 * It is supplied through the scope callback of [PriradorTrueCaller.initTrueCaller].
 */
sealed class OTScopeRequest(val list: List<OTScope>) {

    /**
     * Scope request bound to an activity.
     *
     * @param activity current UI activity that is a [FragmentActivity]
     * @param list list of [OTScope]
     */
    class ActivityRequest(val activity: FragmentActivity, list: List<OTScope>) :
        OTScopeRequest(list)


    /**
     * Scope request bound to a fragment.
     *
     * @param fragment current fragment
     * @param list list of [OTScope]
     */
    class FragmentRequest(val fragment: Fragment, list: List<OTScope>) : OTScopeRequest(list)

}
