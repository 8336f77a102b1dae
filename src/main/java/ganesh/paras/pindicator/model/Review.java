/*
 * Gson parses the review list reply into this class: the outer "review" array becomes nested
 * Review entries with title, description, rating, e-mail and date. Serializable, so an entry can
 * go into an Intent extra.
 */
package ganesh.paras.pindicator.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One user review, and also the API reply holding the list under "review".
 */
public class Review implements Serializable {

    @SerializedName("review")
    private List<Review> review;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    /**
     * The rating arrives as text and is not parsed here.
     */
    @SerializedName("rating")
    private String rating;
    @SerializedName("email")
    private String email;
    @SerializedName("date")
    private String date;

    public List<Review> getReview() {
        return review;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getRating() {
        return rating;
    }

    public String getEmail() {
        return email;
    }

    public String getDate() {
        return date;
    }
}
