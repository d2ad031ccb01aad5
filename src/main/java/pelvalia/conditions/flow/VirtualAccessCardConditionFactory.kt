package pelvalia.conditions.flow

import com.allevan.leapmobile.core.localstorage.LocalStorage
import com.allevan.leapmobile.pelvalia.conditions.VirtualAccessCardCondition

/**
 * Each call builds a new condition bound to the given storage.
 */
val virtualAccessCardConditionFactory: (LocalStorage) -> VirtualAccessCardCondition =
        ::VirtualAccessCardCondition
