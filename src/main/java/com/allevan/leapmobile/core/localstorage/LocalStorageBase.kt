/*
 * Abstract base with no members beyond an empty companion object.
 */
package com.allevan.leapmobile.core.localstorage

abstract class LocalStorageBase {

    companion object
}
