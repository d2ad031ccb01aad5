/*
 * An abstract class with no members except an empty companion object, which extensions can target.
 */
package template

abstract class Templates {
    companion object
}
