package com.dranotix.authenticationsdk

/** The market whose servers the SDK talks to (US or UK URL mapper). Written for this build. */
enum class TMXDeploymentRegion {
    US,
    UK
}
