/*
 * Requests the partner list for an API key and, once the JSON array is handled, calls
 * onDeSerialized on each Partner before RestorationClient reads them through getPartners.
 */
package com.selvedex.restoration.client;

import com.selvedex.restoration.model.Partner;
import com.selvedex.restoration.network.JSONRequest;

import static com.selvedex.restoration.client.RestorationClient.API_BASE_URL;

@SuppressWarnings("SpellCheckingInspection")
public class PartnerDetailRequest extends JSONRequest<Partner[]> {

    /**
     * Empty array rather than null, so a loop over getPartners before any response sees zero
     * partners.
     */
    private Partner[] mPartners = new Partner[0];

    public PartnerDetailRequest(String apiKey) {
        super(String.format(API_BASE_URL + "partner?apiKey=%1$s", apiKey), Partner[].class);
    }

    @Override
    public void onResponse(Partner[] response) {
        mPartners = response;

        for (Partner partner:mPartners) {
            partner.onDeSerialized();
        }
    }

    public Partner[] getPartners() {
        return mPartners;
    }
}
