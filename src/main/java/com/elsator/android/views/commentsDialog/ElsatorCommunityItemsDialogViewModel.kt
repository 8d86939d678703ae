package com.elsator.android.views.commentsDialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elsator.android.views.community.CommunityWallViewModel

/**
 * The community picker's view model: the wall's, loading the communities through the wall's module
 * and handing each result to the dialog, which must implement CommunityWallModule.Listener.
 */
class ElsatorCommunityItemsDialogViewModel(fragment: BottomSheetDialogFragment) : CommunityWallViewModel(fragment)
