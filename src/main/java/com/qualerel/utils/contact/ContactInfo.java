/*
 * Holds the result of a single contact lookup: display name, phone number and whether the contact
 * has one. ContactQuery fills it through the setters.
 */
package com.qualerel.utils.contact;

/**
 * 联系人
 */

public class ContactInfo {

    /**
     * 联系人姓名
     */
    private String displayName;

    /**
     * 联系人号码
     */
    private String phoneNumber;

    /**
     * 是否有电话号码
     */
    private boolean hasPhoneNumber;

    public ContactInfo() {
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Set separately from phoneNumber. When it is false, ContactQuery leaves phoneNumber null.
     */
    public void setHasPhoneNumber(boolean hasPhoneNumber) {
        this.hasPhoneNumber = hasPhoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean hasPhoneNumber() {
        return hasPhoneNumber;
    }

    @Override
    public String toString() {
        // Unset fields print as "null" in the text.
        return "displayName: " + displayName + ", phoneNumber: " + phoneNumber + ", hasPhoneNumber: " + hasPhoneNumber;
    }
}
