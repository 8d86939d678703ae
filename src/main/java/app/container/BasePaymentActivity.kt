package app.container

import com.elsator.android.views.base.BaseActivity

/**
 * The payment-capable base of a screen is BaseActivity: it already creates orders, runs the Play
 * billing flow and shares links, so screens written against this name use it directly.
 */
typealias BasePaymentActivity = BaseActivity
