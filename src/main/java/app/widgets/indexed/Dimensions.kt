/*
 * Declares a width and a height as plain integer properties.
 */
package app.widgets.indexed

interface Dimensions {
    val width: Int
    val height: Int
}
