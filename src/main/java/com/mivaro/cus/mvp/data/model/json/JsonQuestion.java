package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.Question;

import java.util.ArrayList;

/**
 * Questions of an exchange commodity, one entry per answer.
 */
public class JsonQuestion extends JsonBase_V3 {

    private ArrayList<Question> questionList;

    public ArrayList<Question> getQuestionList() {
        return questionList;
    }
}
