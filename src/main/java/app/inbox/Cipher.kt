package app.inbox

/** Decrypts a value the app keeps encrypted in its secrets (the inbox API's token). */
interface Cipher {
    fun decrypt(key: String?, value: String): String
}

/**
 * Stand-in for the app's cipher: this build's secrets (assets/secrets.json) hold their values in
 * plain text, so the value is returned as it is.
 */
object PlainCipher : Cipher {
    override fun decrypt(key: String?, value: String): String = value
}
