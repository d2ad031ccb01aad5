/*
 * True only for Alpha, Beta, Demo, Disco1898 and Disco2295, the same environments getCustomDomain
 * handles; any other environment gives false.
 */
package com.dranotix.prepurchase.util

import com.dranotix.discoveryapi.enums.TMEnvironment

internal fun TMEnvironment.needsPrePurchaseCustomDomain(): Boolean {
    return this == TMEnvironment.Alpha ||
            this == TMEnvironment.Beta ||
            this == TMEnvironment.Demo ||
            this == TMEnvironment.Disco1898 ||
            this == TMEnvironment.Disco2295
}
