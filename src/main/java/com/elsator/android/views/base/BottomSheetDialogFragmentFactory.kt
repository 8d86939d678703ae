/*
 * Supplies view models whose constructors take the hosting bottom sheet fragment, which the
 * default factory cannot build. create compares the requested class with a fixed list of view
 * model classes and returns the first match. A class that is not in the list raises
 * IllegalArgumentException.
 */
package com.elsator.android.views.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elsator.android.views.categoryListFragment.CategoryMixedItemsViewModel
import com.elsator.android.views.commentsDialog.ElsatorCommunityItemsDialogViewModel
import com.elsator.android.views.commentsDialog.SelectSeriesDialogViewModel
import com.elsator.android.views.homeFragment.JoinWhatsappGroupViewModel
import com.elsator.android.views.payments.PlayBillingViewModel
import com.elsator.android.views.payout.PaymentRenewalDialogViewModel
import com.elsator.android.views.referNEarn.ReferNEarnRedeemViewModel
import com.elsator.android.views.selfProfile.LanguageChangeViewModel
import com.elsator.android.views.seriesInfo.SelectRejectionInfoDialogViewModel
import com.elsator.android.views.seriesIntro.SeriesIntroDialogViewModel

class BottomSheetDialogFragmentFactory(private val fragment: BottomSheetDialogFragment) :
    ViewModelProvider.Factory {

    /**
     * isAssignableFrom matches when the requested class is the listed class or one of its
     * supertypes, so the order of checks matters: asking for a shared supertype returns whichever
     * listed class comes first. The unchecked cast holds because the instance built is always
     * assignable to the requested type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(SelectSeriesDialogViewModel::class.java)) {
            SelectSeriesDialogViewModel(fragment) as T
        } else if (modelClass.isAssignableFrom(SelectRejectionInfoDialogViewModel::class.java)) {
            SelectRejectionInfoDialogViewModel(fragment) as T
        } else if (modelClass.isAssignableFrom(ReferNEarnRedeemViewModel::class.java)) {
            ReferNEarnRedeemViewModel(fragment) as T
        } else if (modelClass.isAssignableFrom(SeriesIntroDialogViewModel::class.java)) {
            SeriesIntroDialogViewModel(fragment) as T
        } else if (modelClass.isAssignableFrom(PaymentRenewalDialogViewModel::class.java)) {
            PaymentRenewalDialogViewModel(fragment) as T
        } else if (modelClass.isAssignableFrom(LanguageChangeViewModel::class.java)) {
            LanguageChangeViewModel(fragment) as T
        } else if (modelClass.isAssignableFrom(JoinWhatsappGroupViewModel::class.java)) {
            JoinWhatsappGroupViewModel(fragment) as T
        } else if (modelClass.isAssignableFrom(PlayBillingViewModel::class.java)) {
            PlayBillingViewModel(fragment) as T
        } else if (modelClass.isAssignableFrom(CategoryMixedItemsViewModel::class.java)) {
            CategoryMixedItemsViewModel(fragment) as T
        } else if (modelClass.isAssignableFrom(ElsatorCommunityItemsDialogViewModel::class.java)) {
            ElsatorCommunityItemsDialogViewModel(fragment) as T
        } else {
            // Reached for any class that is not one of the listed view models or their supertypes.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
