package scope.viewmodel

import androidx.lifecycle.z_2
import kotlin.reflect.KClass
import u6.w_2
import x6.d_2
import org.koin.core.parameter.ParametersHolder
// Parameter holder that builds values of type w_2 from the creation extras
// and otherwise falls back to the given parameters.
class ViewModelExtras(
    parametersProvider: (() -> ParametersHolder)?,
    val owner: d_2
) :
    ParametersHolder(2, parametersProvider?.invoke()?.a?.toMutableList()
        ?: mutableListOf()) {
    /**
     * A w_2 request is built from owner instead of being taken from the parameter list. Every
     * other type goes to the base lookup.
     */
    override fun <T> b(clazz: KClass<*>): T =
        if (clazz == w_2::class)
            z_2.a(owner) as T
        else
            super.b(clazz)
    /**
     * Same rule as b, so the index i plays no part when a w_2 is asked for.
     */
    override fun <T> a(i: Int, clazz: KClass<*>): T =
        if (clazz == w_2::class)
            z_2.a(owner) as T
        else
            super.a(i, clazz)
}
