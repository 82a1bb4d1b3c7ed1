/*
 * Builds a sales lead for one partner's vehicle. The API key, URL-encoded customer details and
 * vehicle id go in the query string, and a JSON body repeats the customer details with the
 * message, subject and the lead's own contact method. The empty response type means success
 * carries no data back.
 */
package com.selvedex.restoration.client;

import android.util.Log;

import com.selvedex.restoration.model.UserSalesLead;
import com.selvedex.restoration.network.JSONRequest;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import static com.selvedex.restoration.client.RestorationClient.API_BASE_URL;

@SuppressWarnings("SpellCheckingInspection")
public class UserSalesLeadRequest extends JSONRequest<UserSalesLeadRequest.UserSalesLeadResponse> {

    private UserSalesLeadResponse mResponse;

    public UserSalesLeadRequest(long partnerId, String apiKey, UserSalesLead salesLead) {
        // Null URL placeholder; setUrl below supplies the assembled address.
        super(null, UserSalesLeadResponse.class);

        StringBuilder url = new StringBuilder(API_BASE_URL);

        url.append("partner").append('/').append(partnerId).append('/').append("lead");

        url.append('?').append("apiKey=").append(apiKey);

        try {
            // Each value is form-encoded as UTF-8, so a space becomes a plus and Ann Lee is sent
            // as Ann+Lee.
            url.append('&').append("customerName=").append(URLEncoder.encode(salesLead.userInfo.firstName + " " + salesLead.userInfo.lastName, "UTF-8"));
            url.append('&').append("customerEmail=").append(URLEncoder.encode(salesLead.userInfo.email, "UTF-8"));
            url.append('&').append("customerPhone=").append(URLEncoder.encode(salesLead.userInfo.phone, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.e("restoration", "unable to encode lead", e);
        }

        url.append('&').append("vehicleId=").append(salesLead.vehicleId);

        setUrl(url.toString());

        JsonObject body = new JsonObject();
        body.addProperty("name", salesLead.userInfo.firstName + " " + salesLead.userInfo.lastName);
        body.addProperty("email", salesLead.userInfo.email);
        body.addProperty("phone", salesLead.userInfo.phone);
        body.addProperty("message", salesLead.message);
        body.addProperty("vehicleId", salesLead.vehicleId);
        body.addProperty("subject", salesLead.subject);
        // Unlike the feedback and service requests, the contact method comes from the lead instead
        // of being fixed to email.
        body.addProperty("contactMethod", salesLead.contactMethod);

        setJsonPostBody(body);
    }

    @Override
    public void onResponse(UserSalesLeadResponse response) {
        mResponse = response;
    }

    public UserSalesLeadResponse getResponse() {
        return mResponse;
    }

    public static class UserSalesLeadResponse {
    }
}
