/*
 * Public-field holder grouping a question's code, description, type and sort with its Question
 * options and chosen answers.
 */
package com.mivaro.cus.mvp.data.model;

import java.util.ArrayList;

/**
 * 故障问题、维修问题复合体
 */
public class ComposedQuestion {

  public String questionCode;
  public String questionDesc;
  public String questionType;
  public String questionSort;
  /**
   * Both lists start empty, not null.
   */
  public ArrayList<Question> selectedAnswers = new ArrayList<Question>();
  public ArrayList<Question> questions = new ArrayList<Question>();
  public Question selectedAnswer;

}
