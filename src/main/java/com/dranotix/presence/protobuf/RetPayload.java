/*
 * Holds no message types, and registerAllExtensions adds nothing to the registry.
 */
package com.dranotix.presence.protobuf;

import com.google.protobuf.ExtensionRegistryLite;

public final class RetPayload {
    private RetPayload() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
