package be0

import java.io.IOException
import oe0.a0_2
import oe0.b0_2
import oe0.f0_2
import oe0.g0_2
import oe0.h0_2

/** Buffered source and sink over [a], which is also what [cancel] stops. */
class a_2(
    @JvmField val a: pe0.d_2,
) : g0_2 {
    @JvmField
    val b: b0_2 = a3.p_2.q(a.c)

    @JvmField
    val c: a0_2 = a3.p_2.p(a.d)

    /**
     * The sink accessors a() and b() return the same buffered object, so both share one buffer.
     */
    override fun a(): f0_2 = c

    fun b(): oe0.f_2 = c

    override fun c(): h0_2 = b

    @Throws(IOException::class)
    override fun cancel() {
        a.cancel()
    }

    fun d(): oe0.g_2 = b
}
