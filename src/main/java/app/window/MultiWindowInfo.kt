/*
 * Immutable holder of one flag: whether multi-window mode is active.
 */
package app.window

class MultiWindowInfo(@JvmField val inMultiWindowMode: Boolean)
