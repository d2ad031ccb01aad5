/*
 * Checks the fragment helpers. describeFragment prints the class's simple name with the arguments
 * in braces. findVisibleFragment descends through child fragments to the last one added, returns
 * the fragment itself when it has no children, and suspends until its own fragment is attached,
 * not another.
 */
package app.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseFragmentTest {

    /**
     * A plain fragment is enough, because the helpers are extensions on Fragment.
     */
    class Leaf : Fragment()

    @Test
    fun describeFragmentNamesClassAndArguments() {
        val fragment = Leaf()
        /**
         * With no arguments set, the braces hold "null".
         */
        assertEquals("Leaf{null}", fragment.describeFragment())
        fragment.arguments = Bundle().apply { putString("k", "v") }
        assertEquals("Leaf{${fragment.arguments}}", fragment.describeFragment())
    }

    @Test
    fun findVisibleFragmentDescendsIntoTheLastChild() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = Leaf()
        activity.supportFragmentManager.beginTransaction().add(parent, "parent").commitNow()
        val first = Leaf()
        val last = Leaf()
        // Both children are added in one transaction, so "b" is the last child.
        parent.childFragmentManager.beginTransaction().add(first, "a").add(last, "b").commitNow()
        assertSame(last, runBlocking { parent.findVisibleFragment() })
        // A fragment without children is its own visible fragment.
        assertSame(last, runBlocking { last.findVisibleFragment() })
    }

    @Test
    fun findVisibleFragmentWaitsForThisFragmentNotAnother() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = activity.supportFragmentManager
        val target = Leaf()
        // commit() only queues the transaction, so the target is still unattached when the lookup
        // starts.
        manager.beginTransaction().add(target, "target").commit()
        // The unconfined dispatcher runs the lookup at once until it suspends, waiting for the
        // target.
        val found = CoroutineScope(Dispatchers.Unconfined).async { target.findVisibleFragment() }

        // Another fragment attaches first; the target is still pending.
        manager.beginTransaction().add(Leaf(), "other").commitNow()
        // Attaching a different fragment does not resume the lookup.
        assertFalse(found.isCompleted)

        // Running the queued transaction attaches the target, which completes the lookup with it.
        manager.executePendingTransactions()
        assertSame(target, runBlocking { found.await() })
    }
}
