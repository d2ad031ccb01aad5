/*
 * Checks what the value-provider lambda returns for each kind. Kind 0 requires its
 * layout-coordinates state to hold a value. Kind 1 returns the state's own value, or null when
 * there is no state at all.
 */
package app.ui.composable

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.LayoutCoordinates
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ValueProviderLambdaTest {

    @Test
    fun kindZeroThrowsWhenTheCoordinatesAreNotSetYet() {
        try {
            ValueProviderLambda(mutableStateOf<LayoutCoordinates?>(null), 0).invoke()
            fail("expected IllegalStateException")
        } catch (e: IllegalStateException) {
            // This is the default message of Kotlin's checkNotNull and requireNotNull family, so
            // kind 0 fails on the null state itself.
            assertEquals("Required value was null.", e.message)
        }
    }

    @Test
    fun otherKindsReturnTheStateListOrNullWithoutState() {
        val list = listOf("a", "b")
        // The same list instance is returned, not a copy.
        assertSame(list, ValueProviderLambda(mutableStateOf<Any?>(list), 1).invoke())
        assertNull(ValueProviderLambda(null, 1).invoke())
    }
}
