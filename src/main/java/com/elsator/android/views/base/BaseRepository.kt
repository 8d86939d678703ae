/*
 * Base for repositories: a BaseModule that also holds an overridable Context.
 */
package com.elsator.android.views.base

import android.content.Context

open class BaseRepository(open val context: Context) : BaseModule()
