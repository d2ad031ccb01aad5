package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge;

/** Supplies the UserInfoUpdater that the SDK client tells of the member's details. */
public interface UserInfoUpdaterProvider {
    UserInfoUpdater getUserInfoUpdater();
}
