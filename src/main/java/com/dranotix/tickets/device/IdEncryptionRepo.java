package com.dranotix.tickets.device;

/**
 * Hands the device id to the callback: encrypted by the server when asked, else the plain id.
 */
public interface IdEncryptionRepo {
    void getDeviceId(boolean encryptionEnabled, IdEncryptionRepoImpl.Callback callback);
}
