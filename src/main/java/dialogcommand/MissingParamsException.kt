/*
 * Single shared exception thrown when a mode-0 command receives null params.
 */
package dialogcommand

object MissingParamsException :
    IllegalArgumentException("ParameterizedCommand was missing actual Params")
