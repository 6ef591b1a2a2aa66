/*
 * Carries a single imeiSilence string, stored and returned unchanged with no format check.
 */
package com.mivaro.cus.mvp.data.model.request.device;

public class DevToSilenceRequest {
    private String imeiSilence;

    public String getImeiSilence() {
        return imeiSilence;
    }

    public void setImeiSilence(String imeiSilence) {
        this.imeiSilence = imeiSilence;
    }
}
