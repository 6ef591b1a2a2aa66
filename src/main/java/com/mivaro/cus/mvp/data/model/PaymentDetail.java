/*
 * Carries a list of payment options together with two time strings, and makes each option
 * Parcelable so it can be passed between Android components. Each option is written as seven
 * strings in a fixed order and rebuilt through CREATOR, which calls the Parcel constructor to read
 * them back in that same order. The outer class is not Parcelable itself, so only the options
 * travel through a Parcel, not the holder with its list and time strings.
 */
package com.mivaro.cus.mvp.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

import java.util.List;

public class PaymentDetail extends JsonBase_V3 {
    private String paymentEffectTime;
    private String time;

    /**
     * Null until setData runs. The getter hands back this same list instance, so changes a caller
     * makes to it show up here too.
     */
    private List<PayOption> data;

    public String getPaymentEffectTime() {
        return paymentEffectTime;
    }

    public void setPaymentEffectTime(String paymentEffectTime) {
        this.paymentEffectTime = paymentEffectTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<PayOption> getData() {
        return data;
    }

    public void setData(List<PayOption> data) {
        this.data = data;
    }

    /**
     * Static, so an option can be made and parcelled without any PaymentDetail instance.
     */
    public static class PayOption implements Parcelable {
        private String payType;
        private String payTypeName;
        private String slogan;
        /**
         * A string rather than a boolean, so callers compare its text.
         */
        private String isOpen;
        private String barCodeRules;
        private String barCodeDigitsFrom;
        private String barCodeDigitsTo;

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public void setPayTypeName(String payTypeName) {
            this.payTypeName = payTypeName;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public String getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(String isOpen) {
            this.isOpen = isOpen;
        }

        public String getBarCodeRules() {
            return barCodeRules;
        }

        public void setBarCodeRules(String barCodeRules) {
            this.barCodeRules = barCodeRules;
        }

        public String getBarCodeDigitsFrom() {
            return barCodeDigitsFrom;
        }

        public void setBarCodeDigitsFrom(String barCodeDigitsFrom) {
            this.barCodeDigitsFrom = barCodeDigitsFrom;
        }

        public String getBarCodeDigitsTo() {
            return barCodeDigitsTo;
        }

        public void setBarCodeDigitsTo(String barCodeDigitsTo) {
            this.barCodeDigitsTo = barCodeDigitsTo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * A Parcel carries no field names, so this order is the whole format. Swapping two lines
         * here without the same swap in the Parcel constructor would silently move values between
         * fields. flags is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.payType);
            dest.writeString(this.payTypeName);
            dest.writeString(this.slogan);
            dest.writeString(this.isOpen);
            dest.writeString(this.barCodeRules);
            dest.writeString(this.barCodeDigitsFrom);
            dest.writeString(this.barCodeDigitsTo);
        }

        public PayOption() {
        }

        /**
         * Reads the strings in the order writeToParcel wrote them. writeString accepts null and
         * readString returns null for it, so unset fields come back unset.
         */
        protected PayOption(Parcel in) {
            this.payType = in.readString();
            this.payTypeName = in.readString();
            this.slogan = in.readString();
            this.isOpen = in.readString();
            this.barCodeRules = in.readString();
            this.barCodeDigitsFrom = in.readString();
            this.barCodeDigitsTo = in.readString();
        }

        /**
         * Android finds this field by the name CREATOR when reading a PayOption from a Parcel, so
         * it must stay public and static under that name.
         */
        public static final Creator<PayOption> CREATOR = new Creator<PayOption>() {
            @Override
            public PayOption createFromParcel(Parcel source) {
                return new PayOption(source);
            }

            @Override
            public PayOption[] newArray(int size) {
                return new PayOption[size];
            }
        };
    }
}
