package home

import com.elsator.android.home.HomeFeedVideosView
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineContextKt
import kotlinx.coroutines.debug.internal.ConcurrentWeakMap
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.reactive.PublishKt
import java.io.File

/**
 * Two-argument function chosen by mode. Any mode above 12 falls to the else branch.
 */
class DispatchingFunction2(
    @JvmField val mode: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * The view is accepted but not stored; only the mode is kept.
     */
    constructor(view: HomeFeedVideosView, mode: Int) : this(mode)

    override fun invoke(first: Any?, second: Any?): Any? {
        when (mode) {
            0 -> {
                // Modes 0–2 accept only an Int first argument and a null second. Anything else
                // throws ClassCastException.
                first as Int
                if (second != null) {
                    throw ClassCastException()
                }
                Intrinsics.checkNotNullParameter(null, "data")
                return Unit
            }

            1 -> {
                first as Int
                if (second != null) {
                    throw ClassCastException()
                }
                Intrinsics.checkNotNullParameter(null, "data")
                return Unit
            }

            2 -> {
                first as Int
                if (second != null) {
                    throw ClassCastException()
                }
                Intrinsics.checkNotNullParameter(null, "data")
                return Unit
            }

            // Each mode casts its arguments to the types shown. A mismatch throws
            // ClassCastException before the call runs.
            3 -> return CombinedContext.c(first as String, second as CoroutineContext.Element)
            4 -> return CoroutineContext.DefaultImpls.a(first as CoroutineContext, second as CoroutineContext.Element)
            5 -> return CoroutineContextKt.c(first as Boolean, second as CoroutineContext.Element)
            6 -> return CoroutineContextKt.b(first as CoroutineContext, second as CoroutineContext.Element)
            7 -> return ConcurrentWeakMap.a(first, second)
            8 -> return ConcurrentWeakMap.b(first, second)
            9 -> return SafeCollector.a(first as Int, second as CoroutineContext.Element)
            10 -> return PublishKt.b(first as Throwable, second as CoroutineContext)

            11 -> {
                val item = first as String
                second as Int
                return Unit
            }

            12 -> {
                val file = first as File
                val otherFile = second as File
                // Orders files oldest first. A missing file reports 0 and sorts earliest.
                return file.lastModified().compareTo(otherFile.lastModified())
            }

            else -> {
                // A non-String first or non-Int second argument throws ClassCastException.
                // Otherwise the values are dropped.
                val item = first as String
                (second as Int).toInt()
                return Unit
            }
        }
    }
}
