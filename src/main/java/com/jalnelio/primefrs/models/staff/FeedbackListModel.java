/*
 * Holds one feedback entry that Gson maps from JSON, with the text under "feedback" and its
 * numeric type under "feedback_type_id".
 */
package com.jalnelio.primefrs.models.staff;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackListModel {
    @SerializedName("feedback")
    @Expose
    private String feedback;
    @SerializedName("feedback_type_id")
    @Expose
    private Integer feedbackTypeId;

    public String getFeedback() {
        return feedback;
    }

    public Integer getFeedbackTypeId() {
        return feedbackTypeId;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setFeedbackTypeId(Integer feedbackTypeId) {
        this.feedbackTypeId = feedbackTypeId;
    }
}
