/*
 * Picks the legacy host identifier out of a discovery references response, using the static
 * HostTypeData.hostType to choose between the US and UK ids.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.HostType;
import com.dranotix.voltron.datamodel.HostTypeData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.discoveryapi.models.DiscoveryReferencesResponse;

import oh0.ServiceResponse;

public class LegacyHostIdMapper extends DataMapper<ServiceResponse<DiscoveryReferencesResponse>, String> {

    @Override
    public String mapResponse(ServiceResponse<DiscoveryReferencesResponse> response) {
        // Null or unsuccessful responses map to null; a null body is left to
        // mapSerializedResponse.
        if (response == null || !response.source.successful) {
            return null;
        }

        return mapSerializedResponse(response.body);
    }

    public String mapSerializedResponse(DiscoveryReferencesResponse response) {
        if (response == null || HostTypeData.hostType == null) {
            return null;
        }

        // HostType.US returns the US id; any other non-null host type returns the UK id.
        return (HostTypeData.hostType == HostType.US) ? response.getTicketmasterUSID() : response.getTicketmasterUKID();
    }
}
