/*
 * Builds a feedback submission for one partner. The API key, URL-encoded customer details and
 * department id form the query string, and the same details plus message and subject form the JSON
 * post body. The response type has no fields, so success carries no data back.
 */
package com.selvedex.restoration.client;

import android.util.Log;

import com.selvedex.restoration.model.UserFeedback;
import com.selvedex.restoration.network.JSONRequest;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import static com.selvedex.restoration.client.RestorationClient.API_BASE_URL;

@SuppressWarnings("SpellCheckingInspection")
public class UserFeedbackRequest extends JSONRequest<UserFeedbackRequest.UserFeedbackResponse> {

    private UserFeedbackResponse mResponse;

    public UserFeedbackRequest(long partnerId, String apiKey, UserFeedback userFeedback) {
        // The URL can only be assembled after super runs, so null is passed here and replaced by
        // setUrl below.
        super(null, UserFeedbackResponse.class);

        StringBuilder url = new StringBuilder(API_BASE_URL);

        url.append("partner").append('/').append(partnerId).append('/').append("feedback");
        url.append('?').append("apiKey=").append(apiKey);

        // If encoding throws, the error is only logged, and the URL keeps the parameters appended
        // before the failure and still receives the department id.
        try {
            url.append('&').append("customerName=").append(URLEncoder.encode(userFeedback.userInfo.firstName + " " + userFeedback.userInfo.lastName, "UTF-8"));
            url.append('&').append("customerEmail=").append(URLEncoder.encode(userFeedback.userInfo.email, "UTF-8"));
            url.append('&').append("customerPhone=").append(URLEncoder.encode(userFeedback.userInfo.phone, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.e("restoration", "unable to encode user info", e);
        }

        url.append('&').append("departmentId=").append(userFeedback.departmentId);

        setUrl(url.toString());

        JsonObject body = new JsonObject();
        // The name is first and last name joined by one space, so Ann and Lee give Ann Lee.
        body.addProperty("name", userFeedback.userInfo.firstName + " " + userFeedback.userInfo.lastName);
        body.addProperty("email", userFeedback.userInfo.email);
        body.addProperty("phone", userFeedback.userInfo.phone);
        body.addProperty("message", userFeedback.message);
        body.addProperty("departmentId", userFeedback.departmentId);
        body.addProperty("subject", userFeedback.subject);
        // contact method is always email
        body.addProperty("contactMethod", "email");

        setJsonPostBody(body);
    }

    @Override
    public void onResponse(UserFeedbackResponse response) {
        mResponse = response;
    }

    public UserFeedbackResponse getResponse() {
        return mResponse;
    }

    public static class UserFeedbackResponse {

    }
}
