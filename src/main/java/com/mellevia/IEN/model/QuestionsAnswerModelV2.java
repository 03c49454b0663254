package com.mellevia.IEN.model;

import java.util.List;

// Questions of the LMS, read with Gson (field names are the JSON names)
public class QuestionsAnswerModelV2 {

    public class IenQuestion {

        private long id;
        private int questionTypeCode;
        private String title;
        private String hint;
        private String imagePath;
        private List<IenQuestionAnswer> questionAnswers;
        private transient SelfAssesmentAnswer answer;

        public long getId() {
            return id;
        }

        public int getQuestionTypeCode() {
            return questionTypeCode;
        }

        public String getTitle() {
            return title;
        }

        public String getHint() {
            return hint;
        }

        public String getImagePath() {
            return imagePath;
        }

        public List<IenQuestionAnswer> getQuestionAnswers() {
            return questionAnswers;
        }

        public SelfAssesmentAnswer getAnswer() {
            return answer;
        }

        public void setAnswer(SelfAssesmentAnswer answer) {
            this.answer = answer;
        }

        public class IenQuestionAnswer {

            private long id;
            private String title;
            private String path;
            private Boolean isLeft;

            public long getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPath() {
                return path;
            }

            public Boolean isleft() {
                return isLeft;
            }
        }
    }

    public class LmsQuestion {

        public class LmsQuestionAnswer {
        }
    }
}
