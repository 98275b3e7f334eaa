package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * One answer of a poll (an item of News.answers). The id is what a vote sends as "question".
 */
public class Answer {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("answer_count")
    public int answerCount;

    /**
     * Share of all votes, from 0 to 100.
     */
    @SerializedName("answer_percent")
    public float answerPercent;

    /**
     * The users who chose this answer.
     */
    @SerializedName("user_list")
    public List<User> users;

    /**
     * Compares what a row shows, so News.equals sees a changed count or share. The voters are
     * left out, because User has no equality of its own.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Answer answer = (Answer) o;
        return id == answer.id &&
                answerCount == answer.answerCount &&
                Float.compare(answer.answerPercent, answerPercent) == 0 &&
                Objects.equals(name, answer.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, answerCount, answerPercent);
    }
}
