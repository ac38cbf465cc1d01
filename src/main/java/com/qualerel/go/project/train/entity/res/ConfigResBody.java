/*
 * Holds configuration values, such as a mobile-number pattern, a polling interval and page URLs,
 * behind private fields with getters and setters.
 */
package com.qualerel.go.project.train.entity.res;

public class ConfigResBody {
    private boolean couponsRestrict;
    private String mobileRegExp;
    /**
     * Stored as an array but read back through getStuTicketDate as one joined string.
     */
    private String[] stuTicketDate;
    private String startPageUrl;
    private String activityUrl;
    private int pollingInterval;
    /**
     * Read by isDirect and written by setIsDirect; the accessor names do not match the field name.
     */
    private String IsDirectSwitch;
    private String preSalePeriod;

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getMobileRegExp() {
        return mobileRegExp;
    }

    public int getPollingInterval() {
        return pollingInterval;
    }

    public String getPreSalePeriod() {
        return preSalePeriod;
    }

    public String getStartPageUrl() {
        return startPageUrl;
    }

    /**
     * Joins the first two entries with '#': {"a", "b", "c"} gives "a#b", so entries past the
     * second are dropped. A null array, an empty one or one with a single entry gives "" rather
     * than throwing.
     */
    public String getStuTicketDate() {
        if (stuTicketDate == null || stuTicketDate.length <= 1) {
            return "";
        }
        return stuTicketDate[0] + "#" + stuTicketDate[1];
    }

    public boolean isCouponsRestrict() {
        return couponsRestrict;
    }

    /**
     * Returns the raw string, not a boolean, despite the is prefix, so callers must compare its
     * value themselves.
     */
    public String isDirect() {
        return IsDirectSwitch;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setCouponsRestrict(boolean couponsRestrict) {
        this.couponsRestrict = couponsRestrict;
    }

    public void setIsDirect(String IsDirect) {
        this.IsDirectSwitch = IsDirect;
    }

    public void setMobileRegExp(String mobileRegExp) {
        this.mobileRegExp = mobileRegExp;
    }

    public void setPollingInterval(int pollingInterval) {
        this.pollingInterval = pollingInterval;
    }

    public void setPreSalePeriod(String preSalePeriod) {
        this.preSalePeriod = preSalePeriod;
    }

    public void setStartPageUrl(String startPageUrl) {
        this.startPageUrl = startPageUrl;
    }

    public void setStuTicketDate(String[] stuTicketDate) {
        this.stuTicketDate = stuTicketDate;
    }

}
