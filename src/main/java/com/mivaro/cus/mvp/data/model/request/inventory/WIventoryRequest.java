/*
 * Carries the single cmmdtyCode value; nothing here enforces that it is set, so callers must fill
 * it.
 */
package com.mivaro.cus.mvp.data.model.request.inventory;

/**
 * 库存查询接口
 */
public class WIventoryRequest {
    /**必输
     * 商品编码
     */
    private String cmmdtyCode;
    public String getCmmdtyCode() {
        return cmmdtyCode;
    }
    public void setCmmdtyCode(String cmmdtyCode){
        this.cmmdtyCode = cmmdtyCode;
    }
}
