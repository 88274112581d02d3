/*
 * Holds one quiz record decoded by Gson, which matches each @SerializedName key to the String
 * field that follows and sets it by reflection. Counts, scores, duration and dates are all kept as
 * unparsed text, and the getters and setters only read or overwrite a field, so a key absent from
 * the JSON reads back as null.
 */
package app.prinefen.livestreaming.model.testseries;

import com.google.gson.annotations.SerializedName;

public class TestSeriesData {
    /**
     * quid and rid are stored exactly as the JSON keys name them, and nothing in this class
     * relates one to the other.
     */
    @SerializedName("quid")
    private String quid;
    @SerializedName("rid")
    private String rid;
    @SerializedName("quiz_name")
    private String quizName;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;
    @SerializedName("noq")
    private String noq;
    @SerializedName("duration")
    private String duration;
    @SerializedName("quiz_status")
    private String quizStatus;
    /**
     * correct_score and incorrect_score are separate strings; no total is computed here, so any
     * scoring must convert them first.
     */
    @SerializedName("correct_score")
    private String correctScore;
    @SerializedName("incorrect_score")
    private String incorrectScore;

    public String getCorrectScore() {
        return correctScore;
    }

    public String getDuration() {
        return duration;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getIncorrectScore() {
        return incorrectScore;
    }

    public String getNoq() {
        return noq;
    }

    public String getQuid() {
        return quid;
    }

    public String getQuizName() {
        return quizName;
    }

    public String getQuizStatus() {
        return quizStatus;
    }

    public String getRid() {
        return rid;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setCorrectScore(String correctScore) {
        this.correctScore = correctScore;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIncorrectScore(String incorrectScore) {
        this.incorrectScore = incorrectScore;
    }

    public void setNoq(String noq) {
        this.noq = noq;
    }

    public void setQuid(String quid) {
        this.quid = quid;
    }

    public void setQuizName(String quizName) {
        this.quizName = quizName;
    }

    public void setQuizStatus(String quizStatus) {
        this.quizStatus = quizStatus;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
