package app.delegates

import androidx.fragment.app.Fragment
import app.layout3.LayoutDataProvider
import app.resolution.resolve
import app.serialization.ComponentSerializable
import di.container
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment's layout data: the value set at construction, or, after the fragment was recreated,
 * the one stored in the LayoutDataProvider under the key kept in the fragment's arguments, decoded
 * with [restorer]'s function.
 */
class RestorableValue<T : ComponentSerializable<T>>(
    private val restorer: () -> (String) -> T,
) : ReadWriteProperty<Fragment, T> {

    private var value: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        value?.let { return it }
        val key = thisRef.arguments?.getInt(ARGUMENTS_KEY)
        val restored = key?.let { container().resolve<LayoutDataProvider>().getLayoutData(it, restorer()) }
        requireNotNull(restored) {
            "Arguments, ${thisRef.arguments} from ${thisRef::class.java} should have an element at key: $ARGUMENTS_KEY"
        }
        return restored.also { value = it }
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }

    companion object {
        const val ARGUMENTS_KEY = "FragmentLayoutDataKeyArguments"
    }
}
