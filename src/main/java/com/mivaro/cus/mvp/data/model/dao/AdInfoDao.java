/*
 * Row of the local ad table, where the xUtils @Id marks id as its key; the two-argument
 * constructor fills only adId and image.
 */
package com.mivaro.cus.mvp.data.model.dao;

import com.lidroid.xutils.db.annotation.Id;

/**
 * Splash advertisement kept in the local database.
 */
public class AdInfoDao {

    @Id
    private int id;
    private String adId;
    private String image; //image url

    /**
     * The database layer needs this empty constructor to build rows when it reads them.
     */
    public AdInfoDao() {
    }

    public AdInfoDao(String adId, String image) {
        this.adId = adId;
        this.image = image;
    }

    public String getAdId() {
        return adId;
    }

    public String getImage() {
        return image;
    }
}
