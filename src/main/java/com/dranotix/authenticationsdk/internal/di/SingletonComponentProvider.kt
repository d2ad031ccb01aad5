/*
 * Process-wide registry of built components keyed by API key, filled by ComponentProvider.
 */
package com.dranotix.authenticationsdk.internal.di

internal object SingletonComponentProvider {
    internal val componentsMap: MutableMap<String, SingletonComponentInterface> = mutableMapOf()
}
