/*
 * Turns a Base64 string into plain text with AES in CBC mode, using a key from remote config or a
 * built-in fallback; failures go to Crashlytics instead of being thrown.
 */
package crypto

import android.util.Base64
import analytics4.RemoteConfigHelper
import app.decode.XorStrings
import java.nio.charset.Charset
import java.security.Key
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import com.google.firebase.crashlytics.FirebaseCrashlytics

class Decryptor {

    /**
     * Decrypt data using AES/CBC/PKCS5Padding.
     * The first 16 decoded bytes are the IV; the result is the second "|"-separated field of the plain text.
     */
    fun decrypt(et: String): String {
        // An empty remote value is reported as a non-fatal error, and then the fallback key is
        // used.
        var key = RemoteConfigHelper.getString("ck")
        if(key.isEmpty()){
            FirebaseCrashlytics.getInstance().recordException(java.lang.Exception("Error fetching CK from remote"))
            key = XorStrings.KeyHolder.decodeText
        }
        var first1 = ""
        // Any failure here leaves first1 empty, so the method returns an empty string. Failures
        // include invalid Base64, input shorter than 16 bytes, a key length AES rejects, or bad
        // padding.
        try {
            val initializationVector = Base64.decode(et, Base64.DEFAULT)
            val iv = initializationVector.copyOfRange(0, 16)
            val encryptedBytes = initializationVector.copyOfRange(16, initializationVector.size)
            val secretKey: Key = SecretKeySpec(key.toByteArray(), "AES")
            val ivSpec: AlgorithmParameterSpec = IvParameterSpec(iv)

            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec)

            val out = cipher.doFinal(encryptedBytes)
            first1 = String(out, Charset.forName("UTF-8"))
        }catch (ex: Exception){
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("Error decrypting", ex))
        }
        // Example: the plain text "a|b|c" gives "b". Text with no separator gives an empty result.
        val split: List<String> = first1.split("|")
        var result = ""
        if(1 <split.size){
            result = split[1]
        }
        return  result
    }
}
