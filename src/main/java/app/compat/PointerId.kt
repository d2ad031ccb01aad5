/*
 * Static helpers to format and compare pointer ids, plus a shared empty stack-trace array.
 */
package app.compat

object PointerId {
    @JvmStatic
    fun describe(id: Long): String = "PointerId(value=$id)"

    @JvmStatic
    fun isSame(first: Long, second: Long): Boolean = first == second

    @JvmField
    val EmptyStackTrace = arrayOf<StackTraceElement>()
}
