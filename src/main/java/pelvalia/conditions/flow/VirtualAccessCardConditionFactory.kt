/*
 * Exposes the VirtualAccessCardCondition constructor as a function value that takes a
 * UrlPlaceholderResolver.
 */
package pelvalia.conditions.flow

import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.pelvalia.conditions.VirtualAccessCardCondition

internal val virtualAccessCardConditionFactory: (UrlPlaceholderResolver) -> VirtualAccessCardCondition =
        ::VirtualAccessCardCondition
