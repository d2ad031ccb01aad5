package com.dranotix.tickets.mfa;

/**
 * What ValidatorApiImpl answers: the member id of the signed-in HOST account, or null.
 */
public interface ValidatorApi {
    String getMemberId();
}
