package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.BackupFavData;

import java.util.List;

/**
 * One page of the favourite parts.
 */
public class JsonGetFav extends PagedJsonBase_V3 {

    private List<BackupFavData> data;

    public List<BackupFavData> getData() {
        return data;
    }
}
