/*
 * Stores two untyped values, first and second, whose types depend on which constructor ran; each
 * method casts them back to the types it expects. The filename constructor appends .lck, and
 * lockFile later fills second with the locked channel. The image constructor serves isInside and
 * countTransitions. The EditText constructor serves loadAttributes, createInputConnection and
 * setEmojiEnabled, and the name-and-array constructor serves accept. A method called on an
 * instance built by a different constructor fails with a ClassCastException at its casts.
 */
package app.locks

import android.os.Bundle
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import b3.f_2
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.BaseGmsClient
import com.lansano.otpublishers.headless.Internal.Helper.v_2
import app.runtime.bg_2
import app.runtime.cg_2
import app.runtime.u8_2
import app.runtime.uf_2
import app.runtime.vf_2
import app.runtime.w8_2
import im.k_2
import im.q_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.MalformedURLException
import java.net.URI
import java.nio.channels.FileChannel
import java.util.concurrent.locks.ReentrantReadWriteLock
import l6.e_2
import l6.g_2
import sg.j_2

/**
 * Holds two values whose meaning depends on the constructor that was used.
 */
class SharedHelper : RemoteCall<Any, Any> {
    /**
     * Every constructor sets this, either to its first argument or to a String or URL derived from
     * that argument.
     */
    val first: Any
    /**
     * Only the filename constructor leaves this null; lockFile stores a channel here and resets it
     * to null on failure.
     */
    var second: Any? = null

    constructor(name: String, values: Array<String>) {
        first = name
        second = values
    }

    /**
     * Returns NumberKeyListener, e_2 and null inputs unchanged and wraps any other listener in a
     * new e_2, so calling it again on its own result never nests wrappers.
     */
    fun wrapKeyListener(listener: KeyListener?): KeyListener? {
        if (listener !is NumberKeyListener) {
            if (listener is e_2) {
                return listener
            }
            if (listener == null) {
                return null
            }
            if (listener is NumberKeyListener) {
                return listener
            }
            return e_2(listener)
        }
        return listener
    }

    override fun accept(client: Any, completionSource: Any) {
        val source = completionSource as j_2
        val gmsClient: BaseGmsClient<*> = client as cg_2
        vf_2.a
        val callback = uf_2(source)
        val service: u8_2 = gmsClient.service as bg_2
        val values = second as Array<String>
        val name = first as String
        // The parcel gets the callback, name, a zero int, the array and a null byte array, then
        // goes out with code 1; the receiver reads fields in write order, so reordering shifts
        // every later field.
        val parcel = service.X0()
        w8_2.c(parcel, callback)
        parcel.writeString(name)
        parcel.writeInt(0)
        parcel.writeStringArray(values)
        parcel.writeByteArray(null)
        service.Y0(1, parcel)
    }

    fun isInside(point: q_2): Boolean {
        val x = point.a
        if (x >= 0.0f) {
            val image = first as nm.b_2
            // x may run from 0 to image.a - 1 inclusive, but y must be above 0. For example, with
            // image.a and image.b both 10, (9, 9) is inside and (5, 0) is not.
            if (x <= image.a - 1) {
                val y = point.b
                if (y > 0.0f && y <= image.b - 1) {
                    return true
                }
            }
        }
        return false
    }

    fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val array = (first as EditText).context.obtainStyledAttributes(attrs, m.a_2.j, defStyleAttr, 0)
        // Uses true when index 14 is absent, and the finally block recycles the array even if the
        // read throws.
        val enabled = try {
            if (array.hasValue(14)) array.getBoolean(14, true) else true
        } finally {
            array.recycle()
        }
        setEmojiEnabled(enabled)
    }

    // Creates the lock file (and its parent folders) and locks its channel once.
    @Throws(IOException::class)
    fun lockFile() {
        val path = first as String
        // A non-null second means a channel is already held, so repeated calls do nothing.
        if (second == null) {
            try {
                val file = File(path)
                val parentFile = file.parentFile
                parentFile?.mkdirs()
                val channel = io.sentry.instrumentation.file.j_2.a_2.b(FileOutputStream(file), file)
                    .channel
                // The channel is stored before lock() so that, if locking throws, the catch can
                // still close it.
                second = channel
                channel?.lock()
            } catch (e: Throwable) {
                // Closes any opened channel and clears second so a later call can retry, then
                // rethrows with the path attached.
                val channel = second as FileChannel?
                channel?.close()
                second = null
                throw IllegalStateException("Unable to lock file: '$path'.", e)
            }
        }
    }

    fun createInputConnection(connection: InputConnection?, info: EditorInfo): l6.c_2? {
        val helper = second as l6.a_2
        var result = connection
        // A null connection gives null and an existing l6.c_2 passes through; any other connection
        // is wrapped with the helper's inner value and the editor info.
        if (connection == null) {
            result = null
        } else {
            val impl = helper.a
            if (connection !is l6.c_2) {
                result = l6.c_2(impl.a, connection, info)
            }
        }
        return result as l6.c_2?
    }

    fun setEmojiEnabled(enabled: Boolean) {
        val watcher = (second as l6.a_2).a.b
        // Does nothing when the stored flag already matches enabled. Otherwise it first
        // unregisters any init callback from the shared instance.
        if (watcher.c != enabled) {
            if (watcher.b != null) {
                val emojiCompat = androidx.emoji2.text.d_2.a()
                val initCallback = watcher.b
                v_2.E(initCallback, "initCallback cannot be null")
                val lock: ReentrantReadWriteLock = emojiCompat.a
                // The unlock sits in finally, so a failed remove never leaves the write lock held.
                lock.writeLock().lock()
                try {
                    emojiCompat.b.remove(initCallback)
                } finally {
                    lock.writeLock().unlock()
                }
            }
            watcher.c = enabled
            // Only enabling calls g_2.a; disabling just stores the flag.
            if (enabled) {
                g_2.a(watcher.a, androidx.emoji2.text.d_2.a().c())
            }
        }
    }

    // Counts colour changes along the line between both points (Bresenham walk).
    fun countTransitions(from: q_2, to: q_2): Int {
        var fromX = from.a.toInt()
        var fromY = from.b.toInt()
        var toX = to.a.toInt()
        val image = first as nm.b_2
        // Only the end row is clamped to image.b - 1; the start point and the end x are used as
        // given.
        var toY = Math.min(image.b - 1, to.b.toInt())
        // Steep lines swap the roles of x and y so the loop advances one pixel per step along the
        // longer axis.
        val steep = Math.abs(toY - fromY) > Math.abs(toX - fromX)
        if (steep) {
            var temp = fromX
            fromX = fromY
            fromY = temp
            temp = toX
            toX = toY
            toY = temp
        }
        val dx = Math.abs(toX - fromX)
        val dy = Math.abs(toY - fromY)
        // Starting at -dx/2 centres the rounding. With dx=4 and dy=2, error is 0, 2, 0, 2 after
        // each add, so y steps on the second and fourth iterations.
        var error = -dx / 2
        val yStep = if (fromY < toY) 1 else -1
        val xStep = if (fromX < toX) 1 else -1
        var transitions = 0
        // The start pixel is the reference, so the first iteration compares it with itself and
        // never counts a transition.
        var inBlack = image.b(if (steep) fromY else fromX, if (steep) fromX else fromY)
        var x = fromX
        var y = fromY
        // The end pixel is never sampled, because the loop exits as soon as x reaches toX.
        while (x != toX) {
            val isBlack = image.b(if (steep) y else x, if (steep) x else y)
            if (isBlack != inBlack) {
                transitions++
                inBlack = isBlack
            }
            error += dy
            if (error > 0) {
                // Returns early with the count so far once y would move past toY.
                if (y == toY) {
                    return transitions
                }
                y += yStep
                error -= dx
            }
            x += xStep
        }
        return transitions
    }

    constructor(url: String, headers: HashMap<*, *>) {
        f_2.q(url, "url is required")
        // A MalformedURLException from toURL is rethrown as IllegalArgumentException with its
        // cause kept, and the headers are stored unchanged.
        first = try {
            URI.create(url).toURL()
        } catch (e: MalformedURLException) {
            throw IllegalArgumentException("Failed to compose the Sentry's server URL.", e)
        }
        second = headers
    }

    constructor(filename: String) {
        // Only the path is stored here, so "data" becomes "data.lck"; lockFile later creates and
        // locks the file.
        first = filename + ".lck"
    }

    @Throws(k_2::class)
    constructor(image: nm.b_2) {
        first = image
        // Any k_2 thrown while om.a_2 is built from the image escapes the constructor.
        second = om.a_2(image)
    }

    constructor(source: em.g_2, firstPart: dm.a_2, secondPart: dm.b_2) {
        val combined = em.a_2(firstPart, secondPart, em.b_2())
        first = source
        second = combined
    }

    constructor(editText: EditText) {
        first = editText
        // Creates the l6.a_2 helper that createInputConnection and setEmojiEnabled read from
        // second.
        second = l6.a_2(editText)
    }

    constructor(bundle: Bundle, entries: LinkedHashMap<*, *>) {
        first = bundle
        second = entries
    }

    companion object {
        // Moves the point one unit away from (centerX, centerY) on each axis.
        @JvmStatic
        fun moveAway(point: q_2, centerX: Float, centerY: Float): q_2 {
            val x = point.a
            val y = point.b
            // A coordinate equal to the centre moves in the positive direction. For example, (5,
            // 2) with centre (5, 5) becomes (6, 1).
            val newX = if (x < centerX) x - 1.0f else x + 1.0f
            val newY = if (y < centerY) y - 1.0f else y + 1.0f
            return q_2(newX, newY)
        }

        // Returns the point 1/(divisions + 1) of the way from [from] towards [to].
        @JvmStatic
        fun stepToward(from: q_2, to: q_2, divisions: Int): q_2 {
            val toX = to.a
            val fromX = from.a
            // The span is split into divisions + 1 equal parts. Divisions 3 from (0, 0) to (8, 4)
            // gives (2, 1), and divisions 0 returns to itself.
            val parts = (divisions + 1).toFloat()
            val toY = to.b
            val fromY = from.b
            return q_2(fromX + (toX - fromX) / parts, fromY + (toY - fromY) / parts)
        }
    }
}
