package com.mivaro.cus.mvp.data.model.response.fitting;

import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the ATP check of a part: the stock rows it is available from. Handed to the
 * apply screen as a Serializable (the common answer fields are not kept).
 */
public class AtpCheckResponse extends JsonBase_V3 implements Serializable {

    private List<ResponseData> atpCheckResponseList;

    public List<ResponseData> getAtpCheckResponseList() {
        return atpCheckResponseList;
    }

    /**
     * One stock row: type "C" parts need photos, business "04" has common parts.
     */
    public static class ResponseData implements Serializable {

        private String commodity;
        private String desc;
        private String type;
        private String business;
        private String plant;
        private String lgort; //storage location
        private String kunnr; //customer (stock) code
        private String batch;
        private String price;
        private String unit;

        public String getkunnr() {
            return kunnr;
        }

        public String getCommodity() {
            return commodity;
        }

        public String getDesc() {
            return desc;
        }

        public String getType() {
            return type;
        }

        public String getBusiness() {
            return business;
        }

        public String getPlant() {
            return plant;
        }

        public String getLgort() {
            return lgort;
        }

        public String getBatch() {
            return batch;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }
    }
}
