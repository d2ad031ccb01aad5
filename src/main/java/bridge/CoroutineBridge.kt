package bridge

import app.resolution.ResolutionException
import app.resolution.unwrapInstance
import container.registry.RegistrationKey

/**
 * Java-facing form of [unwrapInstance]: takes the pair a resolve returns and gives its instance,
 * or throws [ResolutionException] when nothing is registered under the key. The other names are
 * the same call as the callers spell it.
 */
object CoroutineBridge {
    @JvmStatic
    fun <T : Any> unwrap(result: Pair<RegistrationKey, T?>): T = result.unwrapInstance()

    @JvmStatic
    fun <T : Any> resolve(result: Pair<RegistrationKey, T?>): T = unwrap(result)

    @JvmStatic
    fun <T : Any> runBlocking(result: Pair<RegistrationKey, T?>): T = unwrap(result)

    @JvmStatic
    fun <T : Any> await(result: Pair<RegistrationKey, T?>): T = unwrap(result)

    @JvmStatic
    fun <T : Any> awaitResult(result: Pair<RegistrationKey, T?>): T = unwrap(result)

    @JvmStatic
    fun <T : Any> awaitBlocking(result: Pair<RegistrationKey, T?>): T = unwrap(result)

    @JvmStatic
    fun <T : Any> awaitValue(result: Pair<RegistrationKey, T?>): T = unwrap(result)

    @JvmStatic
    fun <T : Any> broadcast(result: Pair<RegistrationKey, T?>): T = unwrap(result)

    @JvmStatic
    fun <T : Any> consume(result: Pair<RegistrationKey, T?>): T = unwrap(result)

    @JvmStatic
    fun <T : Any> release(result: Pair<RegistrationKey, T?>): T = unwrap(result)

    @JvmStatic
    fun <T : Any> blockOn(result: Pair<RegistrationKey, T?>): T = unwrap(result)

    @JvmStatic
    fun <T : Any> requireInstance(result: Pair<RegistrationKey, T?>): T = unwrap(result)

    @JvmStatic
    fun <T : Any> requireResolved(result: Pair<RegistrationKey, T?>): T = unwrap(result)

    @JvmStatic
    fun <T : Any> unwrapResolved(result: Pair<RegistrationKey, T?>): T = unwrap(result)
}
