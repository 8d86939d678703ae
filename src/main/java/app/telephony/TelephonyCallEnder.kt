/*
 * Ends the current phone call through hidden telephony interfaces reached by reflection,
 * implementing CallEnder. It first tries the single-SIM interface. If any step there throws, it
 * tries the dual-SIM interface, calling endCall for slot 0 and then for slot 1 when slot 0 returns
 * false. The result is false only when the dual-SIM path throws or its interface is null.
 */
package app.telephony

import android.content.Context
import android.telephony.TelephonyManager
import java.lang.reflect.Method

class TelephonyCallEnder(context: Context) : CallEnder {
    private val telephonyManager: TelephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    override fun endCall(): Boolean {
        return try {
            // getDeclaredMethod searches only the runtime class itself, not its superclasses, so a
            // missing method throws and control moves to the dual-SIM path.
            val singleSimEndCall: Method =
                telephonyManager::class.java.getDeclaredMethod("getITelephony")
            singleSimEndCall.isAccessible = true
            val singleSimEndCallObject: Any? = singleSimEndCall.invoke(telephonyManager)
            // A null interface skips the endCall call but still returns true.
            singleSimEndCallObject?.let {
                val singleSimEndCallObjectMethod: Method = it::class.java.getDeclaredMethod("endCall")
                singleSimEndCallObjectMethod.isAccessible = true
                singleSimEndCallObjectMethod.invoke(it)
            }
            true
        } catch (frstExcep: Exception) {
            // Fall back to the dual-SIM telephony interface, trying both slots
            try {
                val dualSimEndCall: Method =
                    telephonyManager::class.java.getDeclaredMethod("getITelephonyMSim")
                dualSimEndCall.isAccessible = true
                val dualSimEndCallObject: Any? = dualSimEndCall.invoke(telephonyManager)
                dualSimEndCallObject?.let {
                    // Slot 1 is tried only when slot 0 returns exactly false. A null or true
                    // result, or any result from slot 1, still leaves the return value true.
                    if (invokeEndCallReflectively(it, 0) == false) {
                        invokeEndCallReflectively(it, 1)
                    }
                    true
                } ?: false
            } catch (secndExcep: Exception) {
                false
            }
        }
    }

    companion object {
        @JvmStatic
        fun invokeEndCallReflectively(target: Any, vararg args: Any): Any? {
            // Parameter types come from the arguments: a boxed value maps to its primitive type,
            // so the argument 0 looks up endCall(int), and any other value uses its own class.
            val endCallMethod = target::class.java.getDeclaredMethod("endCall", *args.map { it::class.javaPrimitiveType ?: it::class.java }.toTypedArray())
            endCallMethod.isAccessible = true
            return endCallMethod.invoke(target, *args)
        }
    }
}
