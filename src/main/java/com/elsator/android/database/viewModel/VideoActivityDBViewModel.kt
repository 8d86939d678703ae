/*
 * An Application-scoped view model declared with no members or state.
 */
package com.elsator.android.database.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class VideoActivityDBViewModel(application: Application) : AndroidViewModel(application)
