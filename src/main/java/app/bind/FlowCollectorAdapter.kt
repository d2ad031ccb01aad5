/*
 * Wraps a source flow so that collecting it sends each upstream value through a collector chosen
 * by kind. Kind 0 checks Boolean registration states against registered-condition data. Kind 1
 * hands Boolean values to a notification-permission collector. Any other kind passes values on
 * with a suspend transform.
 */
package app.bind

import app.notificationpermission.NotificationPermissionCollector
import app.serialization.ComponentSerializable
import com.allevan.leapmobile.core.permissions.notification.conditions.NotificationPermissionCondition
import com.allevan.leapmobile.pelvalia.account.registration.PelvaliaRegisteredCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FlowCollectorAdapter
private constructor(
    private val kind: Int,
    private val source: Flow<Any?>,
    private val argument: Any,
) : Flow<Any?> {
  constructor(
      source: Flow<Any?>,
      argument: ComponentSerializable<*>,
      kind: Int,
  ) : this(kind, source, argument)

  // Fixes kind at 2, so collect takes the else branch with the transform as its argument.
  constructor(
      transform: suspend (Any?) -> Any?,
      source: Flow<Any?>,
  ) : this(2, source, transform)

  override suspend fun collect(collector: FlowCollector<Any?>) {
    // Each branch casts argument to the type its kind requires, so kind and argument must be
    // paired to match or the cast throws once collect runs.
    when (kind) {
      0 ->
          (source as Flow<Boolean>)
              .collect(
                  RegisteredConditionCollector(
                      collector,
                      argument as PelvaliaRegisteredCondition.PelvaliaRegisteredConditionData,
                  )
              )
      1 ->
          (source as Flow<Boolean>)
              .collect(
                  NotificationPermissionCollector(
                      collector,
                      argument as NotificationPermissionCondition.NotificationPermissionConditionData,
                  )
              )
      else ->
          source.collect(
              oc0.b0_2(kotlin.jvm.internal.Ref.BooleanRef(), collector, argument as suspend (Any?) -> Any?)
          )
    }
  }
}
