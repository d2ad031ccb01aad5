/*
 * Names a service aspect; data class equality lets it key maps and sets.
 */
package app.services

data class ServiceAspect(val name: String) {
    companion object
}
