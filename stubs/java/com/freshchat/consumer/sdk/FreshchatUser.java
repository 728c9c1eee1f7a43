// Stand-in for the Freshchat SDK's FreshchatUser: not the vendor's code.
package com.freshchat.consumer.sdk;

public class FreshchatUser {
    private String firstName;
    private String phoneCountryCode;
    private String phone;

    FreshchatUser() {
    }

    public FreshchatUser setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public FreshchatUser setPhone(String countryCode, String phone) {
        phoneCountryCode = countryCode;
        this.phone = phone;
        return this;
    }
}
