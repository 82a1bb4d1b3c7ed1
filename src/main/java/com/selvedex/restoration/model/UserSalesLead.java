/*
 * Groups a message, subject, contact method, vehicle id and optional UserInfo; @Parcel makes it
 * parcelable through UserSalesLead$$Parcelable.
 */
package com.selvedex.restoration.model;

import org.parceler.Parcel;

@Parcel
public class UserSalesLead
{

    public long vehicleId;
    public String message;
    public String subject;
    public UserInfo userInfo;
    public String contactMethod;
}
