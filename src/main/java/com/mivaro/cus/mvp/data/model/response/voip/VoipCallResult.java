/*
 * Holds a VoIP call lookup reply as a status string plus one CallData record of call timing,
 * billing and party details. Every value, counts and times included, is kept as a String exactly
 * as set, so no parsing or checking happens here. Unlike the task models it is not Parcelable, so
 * it cannot be put into an Intent or Bundle as a Parcelable.
 */
package com.mivaro.cus.mvp.data.model.response.voip;

public class VoipCallResult {

    /**
     * Raw status text of the reply; this class gives no meaning to particular values.
     */
    private String status;
    /**
     * Null until setResult is called, so callers reading call details need to check for that.
     */
    private CallData result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public CallData getResult() {
        return result;
    }

    public void setResult(CallData result) {
        this.result = result;
    }

    /**
     * CallData is an inner class, not a static one, so code that builds one directly needs an
     * enclosing VoipCallResult instance, as in outer.new CallData(). Each instance also keeps a
     * hidden reference to that outer object.
     */
    public class CallData {

        /**
         * The unprefixed fields form one set of stamp, billsec, duration and hangup-cause values.
         * A parallel set with the caller_ prefix follows further down, and the two sets are stored
         * independently.
         */
        private String answer_stamp;
        private String bleg_uuid;
        private String end_stamp;
        /**
         * billsec and duration are strings, so any arithmetic needs parsing first. For example,
         * Integer.parseInt on null or on a value such as "12.5" throws NumberFormatException.
         */
        private String billsec;
        private String uuid;
        private String id;
        private String start_stamp;
        private String hangup_cause;
        private String duration;
        /**
         * Start of the caller_ set, which mirrors the unprefixed timing and hangup fields above;
         * nothing here links one set to the other or derives one from the other.
         */
        private String caller_answer_stamp;
        private String caller_billsec;
        private String caller_end_stamp;
        private String caller_duration;
        private String caller_hangup_cause;
        /**
         * Caller identity fields; the called side is held in destination_number below.
         */
        private String caller_id_name;
        private String caller_start_stamp;
        private String caller_id_number;
        private String domain_name;
        private String destination_number;

        /**
         * Accessors are plain get/set pairs with no copying, trimming or null handling, so a
         * getter returns exactly what was last set, or null if nothing was set.
         */
        public String getAnswer_stamp() {
            return answer_stamp;
        }

        public void setAnswer_stamp(String answer_stamp) {
            this.answer_stamp = answer_stamp;
        }

        public String getBleg_uuid() {
            return bleg_uuid;
        }

        public void setBleg_uuid(String bleg_uuid) {
            this.bleg_uuid = bleg_uuid;
        }

        public String getEnd_stamp() {
            return end_stamp;
        }

        public void setEnd_stamp(String end_stamp) {
            this.end_stamp = end_stamp;
        }

        public String getBillsec() {
            return billsec;
        }

        public void setBillsec(String billsec) {
            this.billsec = billsec;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStart_stamp() {
            return start_stamp;
        }

        public void setStart_stamp(String start_stamp) {
            this.start_stamp = start_stamp;
        }

        public String getHangup_cause() {
            return hangup_cause;
        }

        public void setHangup_cause(String hangup_cause) {
            this.hangup_cause = hangup_cause;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getCaller_answer_stamp() {
            return caller_answer_stamp;
        }

        public void setCaller_answer_stamp(String caller_answer_stamp) {
            this.caller_answer_stamp = caller_answer_stamp;
        }

        public String getCaller_billsec() {
            return caller_billsec;
        }

        public void setCaller_billsec(String caller_billsec) {
            this.caller_billsec = caller_billsec;
        }

        public String getCaller_end_stamp() {
            return caller_end_stamp;
        }

        public void setCaller_end_stamp(String caller_end_stamp) {
            this.caller_end_stamp = caller_end_stamp;
        }

        public String getCaller_duration() {
            return caller_duration;
        }

        public void setCaller_duration(String caller_duration) {
            this.caller_duration = caller_duration;
        }

        public String getCaller_hangup_cause() {
            return caller_hangup_cause;
        }

        public void setCaller_hangup_cause(String caller_hangup_cause) {
            this.caller_hangup_cause = caller_hangup_cause;
        }

        public String getCaller_id_name() {
            return caller_id_name;
        }

        public void setCaller_id_name(String caller_id_name) {
            this.caller_id_name = caller_id_name;
        }

        public String getCaller_start_stamp() {
            return caller_start_stamp;
        }

        public void setCaller_start_stamp(String caller_start_stamp) {
            this.caller_start_stamp = caller_start_stamp;
        }

        public String getCaller_id_number() {
            return caller_id_number;
        }

        public void setCaller_id_number(String caller_id_number) {
            this.caller_id_number = caller_id_number;
        }

        public String getDomain_name() {
            return domain_name;
        }

        public void setDomain_name(String domain_name) {
            this.domain_name = domain_name;
        }

        public String getDestination_number() {
            return destination_number;
        }

        public void setDestination_number(String destination_number) {
            this.destination_number = destination_number;
        }
    }

}
