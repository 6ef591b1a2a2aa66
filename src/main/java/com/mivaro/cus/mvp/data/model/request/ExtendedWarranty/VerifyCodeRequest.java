/*
 * Carries a verification code together with a company identifier; both start null and are filled
 * through setters.
 */
package com.mivaro.cus.mvp.data.model.request.ExtendedWarranty;

/**
 * Function: 验证码request
 */
public class VerifyCodeRequest  {
    private String code;
    private String companyBp;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCompanyBp() {
        return companyBp;
    }

    public void setCompanyBp(String companyBp) {
        this.companyBp = companyBp;
    }
}
