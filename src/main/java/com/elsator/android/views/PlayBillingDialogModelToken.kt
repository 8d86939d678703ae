package com.elsator.android.views

import com.elsator.android.data.model.PlayBillingDialogModel
import com.google.gson.reflect.TypeToken as a_2

/**
 * Binds a_2 to PlayBillingDialogModel and adds no members of its own.
 */
class PlayBillingDialogModelToken : a_2<PlayBillingDialogModel>()
