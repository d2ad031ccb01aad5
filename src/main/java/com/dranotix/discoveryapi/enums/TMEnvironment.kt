package com.dranotix.discoveryapi.enums

enum class TMEnvironment {

    // Production Environment
    Production,

    // Production Environment
    LiveNationProduction,

    // Alpha Environment
    Alpha,

    // Beta Environment
    Beta,

    // Demo Environment
    Demo,

    Disco1898,
    Disco2295;

    companion object {
        /**
         * Matching is exact and case-sensitive against the entry name. A null, differently cased
         * or unknown string returns null, never a default.
         */
        fun from(type: String?): TMEnvironment? {
            for (me in TMEnvironment.entries) if (me.name == type) return me
            return null
        }
    }
}
