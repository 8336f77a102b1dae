/*
 * Gson model whose fields have getters only, so instances are filled by Gson reflection rather
 * than by setters. The SerializedName keys pin the JSON names, so renaming a field does not change
 * the key it reads.
 */
package ganesh.paras.pindicator.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One festival, and also the API reply holding a page of them under "festival".
 */
public class Festival implements Serializable {

    /**
     * Self-typed, so Gson reads the same class at each level; an item whose JSON has no "festival"
     * key leaves this null.
     */
    @SerializedName("festival")
    private List<Festival> festival;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("date")
    private String date;
    @SerializedName("place")
    private String place;
    @SerializedName("imageUrl")
    private String imageUrl;

    public List<Festival> getFestival() {
        return festival;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public String getPlace() {
        return place;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
