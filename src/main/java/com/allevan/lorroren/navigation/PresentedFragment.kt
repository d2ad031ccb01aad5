/*
 * Navigation fragment subclass that adds no behaviour of its own.
 */
package com.allevan.lorroren.navigation

open class PresentedFragment : NavigationFragment() {

}
