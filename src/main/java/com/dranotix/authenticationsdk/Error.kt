/*
 * Holds an error code and message, defaulting to 500 and "Generic error".
 */
package com.dranotix.authenticationsdk

public class Error(
        public val code: Int = 500,
        public val message: String = "Generic error"
)
