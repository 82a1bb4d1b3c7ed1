/*
 * Builds a service appointment request for a partner. The API key and URL-encoded customer details
 * form the query string, and the JSON body carries the customer, their vehicle, the formatted
 * appointment date, service type and comments. The appointment object is kept so RestorationClient
 * can store it locally after a successful submission.
 */
package com.selvedex.restoration.client;

import android.util.Log;

import com.selvedex.restoration.model.UserServiceAppt;
import com.selvedex.restoration.network.JSONRequest;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import static com.selvedex.restoration.client.RestorationClient.API_BASE_URL;

@SuppressWarnings("SpellCheckingInspection")
public class UserServiceApptRequest extends JSONRequest<UserServiceApptRequest.ServiceApptResponse> {

    private ServiceApptResponse mResponse;
    /**
     * Returned by getServiceAppt. The body is built from it once, in the constructor, so later
     * changes to it do not alter what is sent.
     */
    private UserServiceAppt mAppt;

    public UserServiceApptRequest(long partnerId, String apiKey, UserServiceAppt appt) {
        super(null, ServiceApptResponse.class);

        mAppt = appt;

        StringBuilder url = new StringBuilder(API_BASE_URL);

        url.append("partner").append('/').append(partnerId).append('/').append("service");

        url.append('?').append("apiKey=").append(apiKey);

        try {
            url.append('&').append("customerName=").append(URLEncoder.encode(appt.userInfo.firstName + " " + appt.userInfo.lastName, "UTF-8"));
            url.append('&').append("customerEmail=").append(URLEncoder.encode(appt.userInfo.email, "UTF-8"));
            url.append('&').append("customerPhone=").append(URLEncoder.encode(appt.userInfo.phone, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.e("restoration", "unable to encode service appt", e);
        }

        // Unlike the feedback and lead URLs, no department or vehicle id is added to this query
        // string.
        setUrl(url.toString());

        // A fixed US locale keeps month abbreviations and the AM or PM marker in English on any
        // device. The output is the short month name, day, four-digit year, then 12-hour time with
        // seconds.
        DateFormat df = new SimpleDateFormat("MMM d, yyyy, h:mm:ss a", Locale.US);

        JsonObject body = new JsonObject();
        body.addProperty("name", appt.userInfo.firstName + " " + appt.userInfo.lastName);
        body.addProperty("email", appt.userInfo.email);
        body.addProperty("phone", appt.userInfo.phone);
        body.addProperty("make", appt.userVehicle.make);
        body.addProperty("model", appt.userVehicle.model);
        body.addProperty("year", appt.userVehicle.modelYear);
        body.addProperty("apptDate", df.format(appt.date));
        body.addProperty("serviceType", appt.serviceType);
        body.addProperty("comments", appt.comments);
        body.addProperty("subject", "Service Request from Mobile App");
        body.addProperty("contactMethod", "email");

        setJsonPostBody(body);
    }

    @Override
    public void onResponse(ServiceApptResponse response) {
        mResponse = response;
    }

    public ServiceApptResponse getResponse() {
        return mResponse;
    }

    public UserServiceAppt getServiceAppt() {
        return mAppt;
    }

    public static class ServiceApptResponse {
    }
}
