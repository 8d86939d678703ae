package app.payment

import com.razorpay.ApplicationDetails
import com.razorpay.RzpUpiSupportedAppsCallback
import com.elsator.android.data.model.UPIAppDetail
import crashguard.CrashGuard
import download.FileDownloader
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import model.RuleCallback
import model.RuleManager.RuleEntry
import model.RuleTable
import model.RuleTableLoader
import model.Tensor
import org.json.JSONObject

/**
 * Two uses of the same list: the UPI callback fills slaves with UPIAppDetail items, and the file
 * callback reads slaves as RuleEntry items to register.
 */
class UpiAppsListener(
    val slaves: ArrayList<Any>,
    val kind: Int
) : RzpUpiSupportedAppsCallback, FileDownloader.FileLoadedListener {
    /**
     * Both kind branches add the same entries. A null list adds nothing, and every app is added
     * with the last flag set to true.
     */
    override fun onReceiveUpiSupportedApps(list: List<ApplicationDetails>?) {
        when (kind) {
            0 -> {
                if (list != null) {
                    for (it in list) {
                        slaves.add(
                            UPIAppDetail(
                                it.appName,
                                it.packageName,
                                it.iconBase64,
                                true
                            )
                        )
                    }
                }
            }
            else -> {
                if (list != null) {
                    for (it in list) {
                        slaves.add(
                            UPIAppDetail(
                                it.appName,
                                it.packageName,
                                it.iconBase64,
                                true
                            )
                        )
                    }
                }
            }
        }
    }


    override fun onFileLoaded(file: File) {
        var ruleTable: RuleTable? = null

        // File layout: 4-byte little-endian header length, a JSON header of tensor shapes, then the float data
        val tensorMap = run {
            // While CrashGuard reports RuleTableLoader as crashing, the file is not read at all.
            if (CrashGuard.isCrashing(RuleTableLoader::class.java)) {
                return@run null
            }
            try {
                try {
                    val fis = FileInputStream(file)
                    val fileSize = fis.available()
                    val dis = DataInputStream(fis)
                    val buffer = ByteArray(fileSize)
                    dis.readFully(buffer)
                    dis.close()

                    // A file too short to hold the 4-byte length prefix gives no table.
                    if (fileSize < 4) return@run null

                    var headerLength = ByteBuffer.wrap(buffer, 0, 4)
                        .apply { order(ByteOrder.LITTLE_ENDIAN) }.int

                    // The header must fit after the prefix. For example, headerLength 100 needs at
                    // least 104 bytes.
                    if (headerLength + 4 > fileSize) return@run null

                    val headerString = String(buffer, 4, headerLength.toInt(), Charsets.UTF_8)
                    val headerJson = JSONObject(headerString)
                    val tensorNames = headerJson.names()

                    // Data blocks are read in sorted name order, not the header's own order, so
                    // the file must store tensors alphabetically by name.
                    val sortedNames = (0 until tensorNames.length()).map { tensorNames.getString(it) }
                        .sorted()

                    val tensors = HashMap<String, Tensor>()
                    var offsetInBuffer = headerLength + 4

                    for (name in sortedNames) {
                        name ?: continue

                        val shapeJson = headerJson.getJSONArray(name)
                        val shapeArray = IntArray(shapeJson.length()) { index -> shapeJson.getInt(index) }

                        // Floats are the product of the dimensions. For example, shape [2, 3]
                        // gives 6 floats and 24 bytes, and an empty shape gives 1 float.
                        val totalFloats = shapeArray.fold(1) { acc, dimension -> acc * dimension }
                        val totalBytes = totalFloats * 4

                        // If any one tensor overruns the file, the whole map is dropped, not just
                        // that tensor.
                        if (offsetInBuffer.toInt() + totalBytes > fileSize) return@run null

                        val tensorBuffer = ByteBuffer.wrap(buffer, offsetInBuffer.toInt(), totalBytes.toInt())
                            .apply { order(ByteOrder.LITTLE_ENDIAN) }

                        val tensor = Tensor(shapeArray)
                        tensorBuffer.asFloatBuffer().get(tensor.values, 0, totalFloats)

                        tensors[name] = tensor
                        offsetInBuffer += totalBytes
                    }
                    tensors
                } catch (e: Exception) {
                    // Parse and format errors give null here without reaching CrashGuard.
                    null
                }
            } catch (e: Throwable) {
                // Only throwables that are not Exceptions get here, because the inner catch takes
                // every Exception.
                CrashGuard.handleThrowable(RuleTableLoader::class.java, e)
                null
            }
        }

        val normalizedTensorMap = if (tensorMap != null) run {
            val normalizedMap = HashMap<String, Tensor>()
            val aliasMap = if (CrashGuard.isCrashing(RuleTable::class.java)) {
                null
            } else {
                try {
                    RuleTable.aliases
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(RuleTable::class.java, e)
                    null
                }
            }

            for ((key, value) in tensorMap) {
                // Aliased names are renamed and all other names are kept. An alias that maps to
                // null drops the whole map.
                val mappedKey = if (aliasMap!!.containsKey(key)) {
                    aliasMap[key] ?: return@run null
                } else {
                    key
                }
                normalizedMap[mappedKey] = value
            }
            normalizedMap
        } else null

        try {
            if (normalizedTensorMap != null) {
                // If the constructor throws, ruleTable stays null and no entry is registered.
                ruleTable = RuleTable(normalizedTensorMap)
            }
        } catch (exception: Exception) {
            // a table that cannot be built is treated as missing
        }
        if (ruleTable != null) {
            for (ruleEntry in slaves as ArrayList<RuleEntry>) {
                // For example, prefix "a" and type "b" give the key "a_b_rule".
                val ruleKey = "${ruleEntry.prefix}_${ruleEntry.type}_rule"

                RuleEntry.Registry.register(
                    ruleEntry.target, ruleKey,
                    RuleCallback(ruleEntry, ruleTable as RuleTable, 0 )
                )
            }
        }
    }
}
