/*
 * Holds a view builder and a state store in a ViewModel, which is imported under the alias
 * BaseArgs.
 */
package app.onboarding.garvivex

import app.lambdas.IKViewBuilder
import evtelix.store.MutableStateFlowStore
import androidx.lifecycle.ViewModel as BaseArgs

class GarviVexLoginPageArgs(
    val loginData: IKViewBuilder,
    val pageId: MutableStateFlowStore,
) : BaseArgs()
