/*
 * A switch for one aspect's service, turned on or off through setEnabled.
 */
package app.services

interface ServiceSwitch {
    val aspect: ServiceAspect
    fun setEnabled(enable: Boolean)
}
