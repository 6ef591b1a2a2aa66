/*
 * Holds one question-and-answer row as ten String fields with getters and setters. It is
 * Parcelable so it can sit in TaskDetail_V4's questionList and cross component boundaries.
 * writeToParcel and the protected Parcel constructor handle the same fields in the same order.
 * CREATOR ties that constructor to unparceling, and TaskDetail_V4's createTypedArrayList uses it
 * to rebuild the list.
 */
package com.mivaro.cus.mvp.data.model.task;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionListBean implements Parcelable {
/**
     * answerCode : string
     * answerDesc : string
     * createTime : string
     * isSelected : string
     * objectId : string
     * objectIdBtc : string
     * questionCode : string
     * questionDesc : string
     * questionSort : string
     * questionType : string
     */

    private String answerCode;
    /**
     * Every field is a String mirroring a key in the comment above, isSelected and questionSort
     * included. A caller that treats them as a flag or a sort order must compare or parse the text
     * itself.
     */
    private String answerDesc;
    private String createTime;
    private String isSelected;
    private String objectId;
    private String objectIdBtc;
    private String questionCode;
    private String questionDesc;
    private String questionSort;
    private String questionType;

    public String getAnswerCode() {
        return answerCode;
    }

    public void setAnswerCode(String answerCode) {
        this.answerCode = answerCode;
    }

    public String getAnswerDesc() {
        return answerDesc;
    }

    public void setAnswerDesc(String answerDesc) {
        this.answerDesc = answerDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the raw text, not a boolean; null means the value was never set or came across as
     * null.
     */
    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectIdBtc() {
        return objectIdBtc;
    }

    public void setObjectIdBtc(String objectIdBtc) {
        this.objectIdBtc = objectIdBtc;
    }

    public String getQuestionCode() {
        return questionCode;
    }

    public void setQuestionCode(String questionCode) {
        this.questionCode = questionCode;
    }

    public String getQuestionDesc() {
        return questionDesc;
    }

    public void setQuestionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
    }

    public String getQuestionSort() {
        return questionSort;
    }

    public void setQuestionSort(String questionSort) {
        this.questionSort = questionSort;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads these ten strings back one by one. Inserting a field here means
        // inserting the matching readString at the same position there.
        dest.writeString(this.answerCode);
        dest.writeString(this.answerDesc);
        dest.writeString(this.createTime);
        dest.writeString(this.isSelected);
        dest.writeString(this.objectId);
        dest.writeString(this.objectIdBtc);
        dest.writeString(this.questionCode);
        dest.writeString(this.questionDesc);
        dest.writeString(this.questionSort);
        dest.writeString(this.questionType);
    }

    /**
     * Creates a bean with every field null, ready to be filled through the setters.
     */
    public QuestionListBean() {
    }

    protected QuestionListBean(Parcel in) {
        this.answerCode = in.readString();
        this.answerDesc = in.readString();
        this.createTime = in.readString();
        this.isSelected = in.readString();
        this.objectId = in.readString();
        this.objectIdBtc = in.readString();
        this.questionCode = in.readString();
        this.questionDesc = in.readString();
        this.questionSort = in.readString();
        this.questionType = in.readString();
    }

    /**
     * TaskDetail_V4 passes this to createTypedArrayList, which calls createFromParcel once for
     * each non-null element in the list.
     */
    public static final Parcelable.Creator<QuestionListBean> CREATOR = new Parcelable.Creator<QuestionListBean>() {
        @Override
        public QuestionListBean createFromParcel(Parcel source) {
            return new QuestionListBean(source);
        }

        @Override
        public QuestionListBean[] newArray(int size) {
            return new QuestionListBean[size];
        }
    };
}
