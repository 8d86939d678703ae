package home

import com.elsator.android.home.HomeFeedVideosView
import kotlin.jvm.internal.Intrinsics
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
                Intrinsics.checkNotNullParameter(first, "data")
                return Unit
            }

            1 -> {
                first as Int
                if (second != null) {
                    throw ClassCastException()
                }
                Intrinsics.checkNotNullParameter(first, "data")
                return Unit
            }

            2 -> {
                first as Int
                if (second != null) {
                    throw ClassCastException()
                }
                Intrinsics.checkNotNullParameter(first, "data")
                return Unit
            }

            // mode 3 was CombinedContext's own toString fold lambda; the library runs its own copy.
            // mode 4 was CoroutineContext.plus's own fold lambda; the library runs its own copy.
            // modes 5 and 6 were kotlinx CoroutineContextKt's own copyable-element fold lambdas; the library runs its own copy.
            // modes 7 and 8 were kotlinx ConcurrentWeakMap's own entry lambdas; the library runs its own copy.
            // mode 9 was kotlinx SafeCollector's own context-check lambda; the library runs its own copy.
            // mode 10 was kotlinx-coroutines-reactive PublishKt's own error lambda; the library runs its own copy.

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
