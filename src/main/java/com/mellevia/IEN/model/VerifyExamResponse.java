package com.mellevia.IEN.model;

public class VerifyExamResponse {

    public class Results {

        private double percent;

        public double getPercent() {
            return percent;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }
    }
}
