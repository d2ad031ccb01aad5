package ep

import android.util.Base64
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Derives the key the ticketing provider's API is called with from the app's API secret (the
 * "showclixApi" entry of the app's secrets): an HMAC-SHA256 of the project name (empty for the
 * app-wide key, [project] null) keyed by the secret, in Base64 without line breaks. The same
 * secret and project always give the same key.
 */
class ApiKeyDeriver {

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun derive(project: String?, source: String): String {
        val mac = Mac.getInstance(ALGORITHM)
        mac.init(SecretKeySpec(source.toByteArray(Charsets.UTF_8), ALGORITHM))
        val digest = mac.doFinal(project.orEmpty().toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(digest, Base64.NO_WRAP)
    }

    private companion object {
        const val ALGORITHM = "HmacSHA256"
    }
}
