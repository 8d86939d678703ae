package com.elsator.android.views

import com.elsator.android.data.model.PlayBillingDialogModel
import com.google.gson.reflect.TypeToken

/**
 * Binds TypeToken to PlayBillingDialogModel and adds no members of its own.
 */
class PlayBillingDialogModelToken : TypeToken<PlayBillingDialogModel>()
