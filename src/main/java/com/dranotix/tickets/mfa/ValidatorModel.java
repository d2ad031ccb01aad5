/*
 * Holds a host MFA flag that isHostMfaEnabled combines by AND with a flag the caller passes in.
 */
package com.dranotix.tickets.mfa;

public class ValidatorModel {

    public boolean hostMfaEnabled;

    public ValidatorModel(boolean hostMfaEnabled){
        this.hostMfaEnabled = hostMfaEnabled;
    }

    public boolean isHostMfaEnabled(boolean isMfaEnabled){
        return isMfaEnabled && hostMfaEnabled;
    }


}
