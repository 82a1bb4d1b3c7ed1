/*
 * Holds app-level settings that Gson reads from JSON, each field bound to the key in its
 * @SerializedName; partnerName comes from dealer_name.
 */
package com.selvedex.restoration.model;

import com.google.gson.annotations.SerializedName;

public class LocalAppConfig
{
    @SerializedName("app_id")
    public long appId;

    @SerializedName("gcm_sender_id")
    public String gcmSenderId;

    @SerializedName("dealer_name")
    public String partnerName;

    @SerializedName("conf_version")
    public int configVersion;
}
