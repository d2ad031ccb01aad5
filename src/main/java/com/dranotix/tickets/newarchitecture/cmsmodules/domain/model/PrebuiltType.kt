/*
 * Lists the prebuilt module kinds as a closed enum set.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

enum class PrebuiltType {
    VENUE_DIRECTIONS,
    VENUE_CONCESSIONS,
    HOST_SEAT_UPGRADES,
    ACCOUNT_MANAGER_SEAT_UPGRADES,
    ACCOUNT_MANAGER_MORE_TICKETS_ACTIONS,
    ACCOUNT_MANAGER_INVOICE_ACTIONS,
    PROMOTIONAL,
    DONATION,
    EXCHANGE,
    RETURN_TICKET,
    WEB_PAGE_MODULE,
    SEAT_GEEK,

    UPCOMING_ARTIST_TEAM,

    NEXT_HOME_GAME,

    VENUE_NEXT,

    /**
     * NONE is an ordinary constant, so exhaustive when expressions must handle it like any other
     * kind.
     */
    NONE
}
