/*
 * Holds one PaymentActivityV3 reference, exposed as the read-only activity property.
 */
package app.payment

import com.elsator.android.views.payments.PaymentActivityV3

class ActivityHolder(val activity: PaymentActivityV3)
