package com.mivaro.cus.mvp.data.model;

/**
 * A favourite part.
 *
 * One row of the favourites list; the names follow the keys under which a favourite is added
 * (materialCode, materialDesc).
 */
public class BackupFavData {

    private String materialCode; //material code
    private String materialDesc; //material description

    public String getMaterialCode() {
        return materialCode;
    }

    public String getMaterialDesc() {
        return materialDesc;
    }
}
