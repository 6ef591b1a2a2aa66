package com.mivaro.cus.mvp.data.model;

import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

/**
 * Warranty types a material may be booked with: insurance and prolong hold the assurance
 * codes (for example "01" within warranty, "02" out of warranty), each one empty when it does
 * not apply.
 */
public class QualityAssurance extends JsonBase_V3 {

    private String insurance;
    private String prolong;

    public String getInsurance() {
        return insurance;
    }

    public String getProlong() {
        return prolong;
    }
}
