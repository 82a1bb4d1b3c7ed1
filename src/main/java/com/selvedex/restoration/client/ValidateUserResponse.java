/*
 * Holds the validation reply. Gson fills the API key, user id and a raw partners map, and
 * onDeSerialized then turns that map into Partner objects. Each partner's dealers come from its
 * nested dealers map, and both sets of keys are numeric id strings parsed into longs.
 */
package com.selvedex.restoration.client;

import android.support.annotation.NonNull;

import com.selvedex.restoration.model.Dealer;
import com.selvedex.restoration.model.Partner;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ValidateUserResponse {

    @SerializedName("api_key")
    public String apiKey;

    @SerializedName("user_id")
    public long userId;
    /**
     * Raw map keyed by partner id string; each value is itself a map with a dealers entry keyed by
     * dealer id string.
     */
    @SerializedName("partners")
    public Map partnerMap;

    /**
     * Empty until onDeSerialized runs, so getPartners returns zero partners before assembly.
     */
    private Partner[] mPartners = new Partner[0];

    public ValidateUserResponse() {
    }

    public Partner[] getPartners() {
        return mPartners;
    }

    public void onDeSerialized() {
        assemblePartners();
    }

    private void assemblePartners() {
        List<String> partnerIdStrings = readKeys(partnerMap);

        mPartners = new Partner[partnerIdStrings.size()];

        for (int i = 0; i < mPartners.length; i++) {
            mPartners[i] = readPartner(partnerIdStrings.get(i));
        }
    }

    @NonNull
    private Partner readPartner(String partnerIdString) {
        Partner result = new Partner();
        // Keys are parsed as decimal ids; key 42 becomes partnerId 42, which is also set on every
        // dealer built below.
        result.partnerId = Long.valueOf(partnerIdString);

        Map partnerMapValue = (Map)partnerMap.get(partnerIdString);
        Map dealerMap = (Map)partnerMapValue.get("dealers");

        List<String> dealerIdStrings = readKeys(dealerMap);
        result.dealers = dealerArrayFromIdList(dealerIdStrings, result.partnerId);

        return result;
    }

    @NonNull
    private List<String> readKeys(Map map) {
        List<String> result = new ArrayList<>();

        for (Object key:map.keySet()) {
            result.add((String)key);
        }
        return result;
    }

    @NonNull
    private Dealer[] dealerArrayFromIdList(List<String> dealerIdList, long partnerId) {
        // Dealers carry only their own id and the owning partner id, so keys 7 and 9 under partner
        // 42 give two dealers, each with partnerId 42.
        Dealer[] result = new Dealer[dealerIdList.size()];

        for (int i = 0; i < result.length; i++) {
            Dealer dealer = new Dealer();
            dealer.dealerId = Long.valueOf(dealerIdList.get(i));
            dealer.partnerId = partnerId;

            result[i] = dealer;
        }

        return result;
    }
}
