/*
 * Gson parses a page of natak shows into this class: the outer "natak" array becomes nested Natak
 * entries. Each entry has id, name, description, date, time, place and image URL as strings.
 * Serializable, so an entry can go into an Intent extra.
 */
package ganesh.paras.pindicator.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One natak (stage play) show, and also the API reply holding a page of them under "natak".
 */
public class Natak implements Serializable {

    @SerializedName("natak")
    private List<Natak> natak;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    /**
     * Date and time are separate text fields; nothing here combines or parses them.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("time")
    private String time;
    @SerializedName("place")
    private String place;
    @SerializedName("imageUrl")
    private String imageUrl;

    public List<Natak> getNatak() {
        return natak;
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

    public String getTime() {
        return time;
    }

    public String getPlace() {
        return place;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
