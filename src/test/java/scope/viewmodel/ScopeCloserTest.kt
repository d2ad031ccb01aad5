/*
 * Checks that ScopeCloser closes the Koin scope registered under the given id, and that closing an
 * already closed scope or an unknown id throws nothing.
 */
package scope.viewmodel

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication

class ScopeCloserTest {

  @Test
  fun closesTheScopeRegisteredUnderTheId() {
    val koin = koinApplication { }.koin
    val scope = koin.createScope("screen-1", named("screen"))
    assertNotNull(koin.getScopeOrNull("screen-1"))
    ScopeCloser("screen-1", koin).close()
    assertNull(koin.getScopeOrNull("screen-1"))
    assertTrue(scope.closed)
    // a second close, or an unknown id, does nothing
    ScopeCloser("screen-1", koin).close()
    ScopeCloser("unknown", koin).close()
  }
}
