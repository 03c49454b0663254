/*
 * Groups two answer lists, one of StudentExamAnswers and one of MatchingQuestion, with an id and a
 * question type code. The class has no Jackson annotations, and equality and hashing depend on Id
 * alone.
 */
package com.mellevia.IEN.model;

import java.util.List;
import java.util.Objects;

public class ExamsAnswer {
    /**
     * Both lists are null until their setters run; the getters hand back the stored list itself,
     * not a copy.
     */
    private List<StudentExamAnswers> StudentExamAnswers;
    private List<MatchingQuestion> MatchingQuestion;

    /**
     * Id and QuestionTypeCode start at 0 when never set.
     */
    private long Id = 0;
    private long QuestionTypeCode = 0;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public long getQuestionTypeCode() {
        return QuestionTypeCode;
    }

    public void setQuestionTypeCode(long questionTypeCode) {
        QuestionTypeCode = questionTypeCode;
    }

    public List<StudentExamAnswers> getStudentExamAnswers() {
        return StudentExamAnswers;
    }

    public void setStudentExamAnswers(List<StudentExamAnswers> studentExamAnswers) {
        StudentExamAnswers = studentExamAnswers;
    }

    public List<MatchingQuestion> getMatchingQuestion() {
        return MatchingQuestion;
    }

    public void setMatchingQuestion(List<MatchingQuestion> matchingQuestion) {
        MatchingQuestion = matchingQuestion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExamsAnswer that = (ExamsAnswer) o;
        // Since Id defaults to 0, any two instances whose ids were never set compare equal.
        return Id == that.Id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(Id);
    }
}
