package com.mivaro.cus.mvp.data.model.json;

/**
 * Whether calls through VoIP are open for the company, and how often a call is redialled.
 */
public class JsonVOIPAuthority extends JsonBase_V3 {

    private AuthorityData data;

    public AuthorityData getData() {
        return data;
    }

    public static class AuthorityData {

        private String openStatus;
        private String autoReconnectionTimes;

        public String getOpenStatus() {
            return openStatus;
        }

        public String getAutoReconnectionTimes() {
            return autoReconnectionTimes;
        }
    }
}
