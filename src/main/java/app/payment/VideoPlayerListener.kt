/*
 * An open VideoListener base that carries a PaymentActivityV3 and overrides no callbacks here.
 */
package app.payment

import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.widgets.UIComponentVideoPlayer5

 open class VideoPlayerListener(val activity : PaymentActivityV3): UIComponentVideoPlayer5.VideoListener
