package analytics4

import android.content.Context
import auth.DisposableHolder
import java.util.concurrent.CountDownLatch

class PaymentRequest {
    lateinit var context: Context
    lateinit var listener: VideoErrorReporter
    var requestId = 0
    lateinit var loader: DisposableHolder
    lateinit var latch: CountDownLatch
    /**
     * Every lateinit field must be set before cancel, or it throws.
     */
    fun cancel() {
        latch.countDown()
        loader.clear()
        // A request id >= 0 named an entry of an outside download queue, which this program does
        // not have: the only caller (ShareContentTask) sets -1, so there is nothing to remove.
    }
}
