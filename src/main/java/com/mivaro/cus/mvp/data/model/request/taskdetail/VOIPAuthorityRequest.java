package com.mivaro.cus.mvp.data.model.request.taskdetail;

/**
 * Query of the VoIP authority of a company.
 */
public class VOIPAuthorityRequest {

    private String companyCode;

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }
}
