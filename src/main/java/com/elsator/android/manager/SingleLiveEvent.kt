package com.elsator.android.manager

/**
 * The managers here name analytics4's SingleLiveEvent without importing it.
 */
typealias SingleLiveEvent<T> = analytics4.SingleLiveEvent<T>
