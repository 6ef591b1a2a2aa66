/*
 * Fixes all ten list criteria at construction, and since there are no setters, changing the page
 * means building a new ListRequest.
 */
package com.mivaro.cus.mvp.data.model.request.taskdetail;

/**
 * Criteria of the order list: scene, date range, position of the engineer, sort, type and
 * status filter, page and page size.
 */
public class ListRequest {

    private String scene;
    private String startDate;
    private String endDate;
    /**
     * The position travels as text, so the caller chooses the number format, for example "120.5"
     * for the longitude.
     */
    private String longitude;
    private String latitude;
    private String orderSort;
    private String orderType;
    private String orderStatus;
    private String currentPage;
    private String pageSize;

    /**
     * All ten parameters are Strings, so swapped arguments, such as latitude before longitude,
     * still compile; follow the declared order exactly.
     */
    public ListRequest(String scene, String startDate, String endDate, String longitude, String latitude,
                       String orderSort, String orderType, String orderStatus, String currentPage, String pageSize) {
        this.scene = scene;
        this.startDate = startDate;
        this.endDate = endDate;
        this.longitude = longitude;
        this.latitude = latitude;
        this.orderSort = orderSort;
        this.orderType = orderType;
        this.orderStatus = orderStatus;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }

    /**
     * Lists every field and quotes each value, so a null value prints as 'null' inside the quotes,
     * for example scene='null'.
     */
    @Override
    public String toString() {
        return "ListRequest{" +
                "scene='" + scene + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", orderSort='" + orderSort + '\'' +
                ", orderType='" + orderType + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", currentPage='" + currentPage + '\'' +
                ", pageSize='" + pageSize + '\'' +
                '}';
    }
}
