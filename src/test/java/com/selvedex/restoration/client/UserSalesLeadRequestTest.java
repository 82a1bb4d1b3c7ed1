/*
 * Checks how UserSalesLeadRequest turns a lead into an HTTP call. The contact fields go into the
 * URL query in form encoding, and the lead's fields go into a JSON body. setUp resets
 * DealerApiStandIn before each test.
 */
package com.selvedex.restoration.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvedex.restoration.model.UserInfo;
import com.selvedex.restoration.model.UserSalesLead;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.DealerApiStandIn;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserSalesLeadRequestTest
{
    @Before
    public void setUp()
    {
        DealerApiStandIn.start().reset();
    }

    @Test
    public void leadIsPostedWithEncodedQueryAndJsonBody()
    {
        UserSalesLead lead = new UserSalesLead();
        lead.userInfo = new UserInfo();
        lead.userInfo.firstName = "Ann";
        lead.userInfo.lastName = "O'Lee & Co";
        lead.userInfo.email = "ann+1@example.com";
        lead.userInfo.phone = "555 0100";
        lead.vehicleId = 1001;
        lead.message = "Still there?";
        lead.subject = "Text request from mobile app";
        lead.contactMethod = "text";

        UserSalesLeadRequest request = new UserSalesLeadRequest(2, "key", lead);

        // Form encoding turns a space into +, an apostrophe into %27, & into %26, + into %2B and @
        // into %40. customerName joins first and last name with one space, and partner id 2
        // becomes the path segment partner/2.
        assertEquals(RestorationClient.API_BASE_URL + "partner/2/lead?apiKey=key&customerName=Ann+O%27Lee+%26+Co"
                + "&customerEmail=ann%2B1%40example.com&customerPhone=555+0100&vehicleId=1001", request.getUrl());
        assertEquals("POST", request.getMethod());
        JsonObject body = JsonParser.parseString(request.getBodyData()).getAsJsonObject();
        // The body carries the same values without encoding, with first and last name joined into
        // name.
        assertEquals("Ann O'Lee & Co", body.get("name").getAsString());
        assertEquals("ann+1@example.com", body.get("email").getAsString());
        assertEquals("555 0100", body.get("phone").getAsString());
        assertEquals("Still there?", body.get("message").getAsString());
        assertEquals(1001, body.get("vehicleId").getAsLong());
        assertEquals("Text request from mobile app", body.get("subject").getAsString());
        assertEquals("text", body.get("contactMethod").getAsString());
    }
}
