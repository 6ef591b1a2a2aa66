package com.mivaro.cus.mvp.data.model;

/**
 * A qualification of the engineer.
 */
public class PersonQualificationInfo {

    private String zzbmMs; //name of the qualification
    private String score;
    private String status; //0 to 5, see the qualification screen
    private String dateFrom;
    private String dateTo;

    public String getZzbmMs() {
        return zzbmMs;
    }

    public String getScore() {
        return score;
    }

    public String getStatus() {
        return status;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }
}
