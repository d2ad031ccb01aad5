/*
 * Converts a discovery-API box-office record into the app's BoxOfficeInfoData: mapResponse unwraps
 * a service response and defers to mapSerializedResponse, which copies four fields through the
 * data model's builder.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.DiscoveryVenueDetailsData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.discoveryapi.DiscoveryVenueDetailsResponse;

import oh0.ServiceResponse;

public class BoxOfficeInfoDataMapper extends DataMapper<ServiceResponse<DiscoveryVenueDetailsResponse.BoxOfficeInfo>, DiscoveryVenueDetailsData.BoxOfficeInfoData> {

    @Override
    public DiscoveryVenueDetailsData.BoxOfficeInfoData mapResponse(ServiceResponse<DiscoveryVenueDetailsResponse.BoxOfficeInfo> response) {
        // A null response or a missing body yields null instead of throwing.
        if (response != null && response.body != null) {
            return mapSerializedResponse(response.body);
        }

        return null;
    }

    public DiscoveryVenueDetailsData.BoxOfficeInfoData mapSerializedResponse(DiscoveryVenueDetailsResponse.BoxOfficeInfo response) {
        if (response == null) {
            return null;
        }

        // Each getter value goes to its matching builder setter with no conversion or defaulting.
        return DiscoveryVenueDetailsData.BoxOfficeInfoData.builder()
            .boxOfficeHours(response.getBoxOfficeHours())
            .boxOfficePhoneNumber(response.getBoxOfficePhoneNumber())
            .boxOfficePaymentDetails(response.getBoxOfficePaymentDetails())
            .boxOfficeWillCallDetails(response.getBoxOfficeWillCallDetails())
            .build();
    }
}
