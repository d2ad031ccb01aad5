/*
 * Builds a new RegistrationCoordinator on each call by forwarding all eight dependencies in the
 * order received. The object holds no state, so one instance can be shared, and every call yields
 * a separate coordinator.
 */
package app.bind

import app.content.manager.ContentManager
import app.storage3.LocalStorage
import com.allevan.leapmobile.core.remotestate.RemoteStateDispatcher
import com.allevan.leapmobile.lorroren.rootview.RootLayoutManager
import app.account3.DeviceSessionManager
import com.allevan.leapmobile.pelvalia.account.registration.manager.RegistrationCoordinator
import com.allevan.leapmobile.pelvalia.account.registration.plugins.CustomLogoutAction
import app.account.registration.RegistrationPreparer
import com.allevan.leapmobile.pelvalia.account.registration.plugins.RegistrationProcessor

internal object RegistrationCoordinatorFactory :
    (
        LocalStorage,
        RootLayoutManager,
        RegistrationPreparer,
        RegistrationProcessor,
        DeviceSessionManager,
        CustomLogoutAction?,
        ContentManager,
        RemoteStateDispatcher,
    ) -> RegistrationCoordinator {

  /**
   * Only customLogoutAction may be null. It is passed to the coordinator unchanged, with no
   * default put in its place, so the coordinator receives the absence as it is.
   */
  override operator fun invoke(
      localStorage: LocalStorage,
      rootLayoutManager: RootLayoutManager,
      registrationPreparer: RegistrationPreparer,
      registrationProcessor: RegistrationProcessor,
      deviceSessionManager: DeviceSessionManager,
      customLogoutAction: CustomLogoutAction?,
      contentManager: ContentManager,
      remoteStateDispatcher: RemoteStateDispatcher,
  ): RegistrationCoordinator {
    return RegistrationCoordinator(
        localStorage,
        rootLayoutManager,
        registrationPreparer,
        registrationProcessor,
        deviceSessionManager,
        customLogoutAction,
        contentManager,
        remoteStateDispatcher,
    )
  }
}
