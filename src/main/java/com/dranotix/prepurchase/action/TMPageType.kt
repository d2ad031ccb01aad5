/*
 * Names the kind of page being shown; constants carry no fields.
 */
package com.dranotix.prepurchase.action

/**
 * Page types
 */
enum class TMPageType {
    Default,
    Artist,
    Venue,
    Event,
    CityDetail,
    CityGenreDetail
}
