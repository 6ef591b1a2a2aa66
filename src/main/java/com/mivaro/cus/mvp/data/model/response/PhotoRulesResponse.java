package com.mivaro.cus.mvp.data.model.response;

import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

/**
 * Photo upload rules of a scene.
 */
public class PhotoRulesResponse extends JsonBase_V3 {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * isNeed is "1" (isNeedStr "是") when photos are required; minNumber is the least number of
     * photos, imageRequire the hint of what to take and info the hint shown on the camera.
     */
    public static class DataBean {

        private String isNeed;
        private String isNeedStr;
        private String minNumber;
        private String imageRequire;
        private String info;

        public String getIsNeed() {
            return isNeed;
        }

        public String getIsNeedStr() {
            return isNeedStr;
        }

        public String getMinNumber() {
            return minNumber;
        }

        public String getImageRequire() {
            return imageRequire;
        }

        public String getInfo() {
            return info;
        }
    }
}
