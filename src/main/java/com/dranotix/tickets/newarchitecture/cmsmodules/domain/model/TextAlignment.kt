/*
 * Three fixed horizontal alignments that TextAttributes requires, since it gives no default.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

enum class TextAlignment {
    LEFT,
    CENTER,
    RIGHT
}
