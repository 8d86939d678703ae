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
        // A negative requestId skips the lookup and removal.
        if (requestId > -1) {
            l1.b.a().a.let {
                val dispatcher = it[requestId]
                dispatcher?.let { ad ->
                    ad.a()
                    it.remove(ad.p)
                }
            }
        }
    }
}
