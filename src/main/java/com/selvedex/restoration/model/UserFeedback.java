/*
 * Carries a feedback message, subject, department id and optional sender details in userInfo;
 * @Parcel makes it parcelable.
 */
package com.selvedex.restoration.model;

import org.parceler.Parcel;

@Parcel
public class UserFeedback
{

    public String message;
    public String departmentId;
    public String subject;
    public UserInfo userInfo;
}
