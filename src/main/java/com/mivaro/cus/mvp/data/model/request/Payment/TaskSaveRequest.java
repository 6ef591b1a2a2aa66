/*
 * Gathers one service-order save into a single mutable object: order identity, several amounts,
 * fault and repair codes with their descriptions, machine and card numbers, location, status
 * flags, and two lists. Each scalar is a String that its setter stores and its getter returns
 * unchanged. There are no checks, defaults or derived values, so every field starts null and stays
 * null until set. The nested QuestionData type describes one entry of wtlbList, and priceList
 * holds PriceListBean items. No call order is required, so fields can be set in any order.
 */
package com.mivaro.cus.mvp.data.model.request.Payment;

import com.mivaro.cus.mvp.data.model.task.PriceListBean;

import java.util.List;

public class TaskSaveRequest {
    private String serviceId;           //服务单编号
    /**
     * The amounts are kept as Strings, so no rounding, range or numeric check happens here. The
     * text that goes out is exactly what the caller set, and an amount that is never set stays
     * null.
     */
    private String orderAmount;         //现场服务费
    private String ysAmount;           //优惠服务费
    private String fwsYsje;           //优惠金额
    /**
     * The requirement in the comment is not enforced here; the setter accepts null or an empty
     * value like any other field.
     */
    private String installCardNumber;   //安装凭证编号（电器安装上门必填）
    private String faultTypeCode;       //故障类别编码
    private String faultTypeCodeDec;    //故障类别描述
    private String maintenanceMeasureCode;  //维修措施编码
    private String maintenanceMeasureDec;   //维修措施描述
    /**
     * Both machine numbers are free text, with no length or checksum check at this level.
     */
    private String innerMachineNumber;      //内机编号码
    private String outerMachineNumber;      //外机条码
    private String serviceCardNumber;       //酬金卡号
    private String serviceInsideRuleNumber; //酬金码码
    private String serialNumber;            //服务流水码
    /**
     * The coordinates are Strings, so their precision and format come entirely from the caller.
     */
    private String longitude;            //经度
    private String latitude;            //纬度
    private String address;            //地址
    /**
     * The flag values are two-character text codes such as "00" and "01", so compare them with
     * equals as Strings rather than parsing them as numbers.
     */
    private String fjFive;               //是否上传完成 00
    private String pjbs;                //是否更换配件  00:没有；01：有

    /**
     * statusCode and srvMemo are independent, and nothing here requires a memo when a status code
     * is set.
     */
    private String statusCode;          //保存标识-缺活标准
    private String srvMemo;             //缺少备注

    /**
     * This is set separately from cmmdtyName, which is declared after the nested class; nothing
     * here keeps the two in step.
     */
    private String cmmdtyCode;
    /**
     * This is null until setWtlbList is called. The getter returns the same list object that was
     * set, so changes made through it show up in this request.
     */
    private List<QuestionData> wtlbList;
    /**
     * It behaves like wtlbList: the reference is stored as given, and both an empty list and null
     * pass through unchanged.
     */
    private List<PriceListBean> priceList;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getYsAmount() {
        return ysAmount;
    }

    public void setYsAmount(String ysAmount) {
        this.ysAmount = ysAmount;
    }

    public String getFwsYsje() {
        return fwsYsje;
    }

    public void setFwsYsje(String fwsYsje) {
        this.fwsYsje = fwsYsje;
    }

    public String getInstallCardNumber() {
        return installCardNumber;
    }

    public void setInstallCardNumber(String installCardNumber) {
        this.installCardNumber = installCardNumber;
    }

    public String getFaultTypeCode() {
        return faultTypeCode;
    }

    public void setFaultTypeCode(String faultTypeCode) {
        this.faultTypeCode = faultTypeCode;
    }

    public String getFaultTypeCodeDec() {
        return faultTypeCodeDec;
    }

    public void setFaultTypeCodeDec(String faultTypeCodeDec) {
        this.faultTypeCodeDec = faultTypeCodeDec;
    }

    public String getMaintenanceMeasureCode() {
        return maintenanceMeasureCode;
    }

    public void setMaintenanceMeasureCode(String maintenanceMeasureCode) {
        this.maintenanceMeasureCode = maintenanceMeasureCode;
    }

    public String getMaintenanceMeasureDec() {
        return maintenanceMeasureDec;
    }

    public void setMaintenanceMeasureDec(String maintenanceMeasureDec) {
        this.maintenanceMeasureDec = maintenanceMeasureDec;
    }

    public String getInnerMachineNumber() {
        return innerMachineNumber;
    }

    public void setInnerMachineNumber(String innerMachineNumber) {
        this.innerMachineNumber = innerMachineNumber;
    }

    public String getOuterMachineNumber() {
        return outerMachineNumber;
    }

    public void setOuterMachineNumber(String outerMachineNumber) {
        this.outerMachineNumber = outerMachineNumber;
    }

    public String getServiceCardNumber() {
        return serviceCardNumber;
    }

    public void setServiceCardNumber(String serviceCardNumber) {
        this.serviceCardNumber = serviceCardNumber;
    }

    public String getServiceInsideRuleNumber() {
        return serviceInsideRuleNumber;
    }

    public void setServiceInsideRuleNumber(String serviceInsideRuleNumber) {
        this.serviceInsideRuleNumber = serviceInsideRuleNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFjFive() {
        return fjFive;
    }

    public void setFjFive(String fjFive) {
        this.fjFive = fjFive;
    }

    public String getPjbs() {
        return pjbs;
    }

    public void setPjbs(String pjbs) {
        this.pjbs = pjbs;
    }




    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getSrvMemo() {
        return srvMemo;
    }

    public void setSrvMemo(String srvMemo) {
        this.srvMemo = srvMemo;
    }


    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public List<QuestionData> getWtlbList() {
        return wtlbList;
    }

    public void setWtlbList(List<QuestionData> wtlbList) {
        this.wtlbList = wtlbList;
    }

    public List<PriceListBean> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<PriceListBean> priceList) {
        this.priceList = priceList;
    }

    /**
     * One entry of wtlbList, holding question, answer and their descriptions tied to objectId,
     * plus the Btc pair and the type and sort values. All fields are Strings that start null.
     * Nothing here orders entries by questionSort, so list order is whatever the caller builds.
     */
    public static class QuestionData {
        private String objectId;
        private String question;
        private String questionDesc;
        private String answer;
        private String answerDesc;

        private String objectIdBtc;//故障部位编号
        private String itemCodeBtc;//故障部位项目编号
        /**
         * questionType and questionSort lack the private modifier, so code in this package can
         * read or write them directly as well as through the accessors.
         */
        String questionType;
        String questionSort;

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getQuestionDesc() {
            return questionDesc;
        }

        public void setQuestionDesc(String questionDesc) {
            this.questionDesc = questionDesc;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getAnswerDesc() {
            return answerDesc;
        }

        public void setAnswerDesc(String answerDesc) {
            this.answerDesc = answerDesc;
        }

        public String getObjectIdBtc() {
            return objectIdBtc;
        }

        public void setObjectIdBtc(String objectIdBtc) {
            this.objectIdBtc = objectIdBtc;
        }

        public String getItemCodeBtc() {
            return itemCodeBtc;
        }

        public void setItemCodeBtc(String itemCodeBtc) {
            this.itemCodeBtc = itemCodeBtc;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public String getQuestionSort() {
            return questionSort;
        }

        public void setQuestionSort(String questionSort) {
            this.questionSort = questionSort;
        }
    }
    /**
     * This belongs to the outer request like the fields above the nested class, and like the other
     * amounts it is an unchecked String.
     */
    private String disCountAmount;
    private String cmmdtyName;      //活动商品名称
    public String getDisCountAmount() {
        return disCountAmount;
    }

    public void setDisCountAmount(String disCountAmount) {
        this.disCountAmount = disCountAmount;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }
}
