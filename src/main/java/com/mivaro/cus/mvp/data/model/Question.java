/*
 * Holds one answer of an exchange question as plain strings, with a getter and a setter for each
 * field and no checks. The class is Serializable, so rows can be handed on as whole lists;
 * grouping answers into questions is left to whoever reads questionCode.
 */
package com.mivaro.cus.mvp.data.model;

import java.io.Serializable;

/**
 * One answer of an exchange question. The answers of one question share questionCode;
 * isSelected is "Y" for a chosen answer of a multiple-choice question.
 */
public class Question implements Serializable {

    private String questionCode;
    private String questionDesc;
    private String questionType;
    /**
     * A string, so ordering by it compares text unless a caller parses it first.
     */
    private String questionSort;
    private String answerCode;
    private String answerDesc;
    /**
     * Kept as a string rather than a boolean, so it can be null on rows where it was never set.
     */
    private String isSelected;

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

    public String getIsSelected() {
        return isSelected;
    }

    /**
     * Takes any string with no check; the class treats no value specially.
     */
    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }
}
