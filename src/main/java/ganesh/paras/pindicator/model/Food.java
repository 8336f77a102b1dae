/*
 * Gson parses the food reply into this class: the outer object's "food" array becomes nested Food
 * entries. Each entry holds id, name, address, cost, description, source, image URL and link, all
 * kept as strings with no conversion. Serializable, so an entry can travel in an Intent extra, as
 * ApiTest does with "FoodObject".
 */
package ganesh.paras.pindicator.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One food place, and also the API reply holding the list under "food".
 * Address and cost hold "NA" when unknown.
 */
public class Food implements Serializable {

    /**
     * Non-null only on the reply wrapper; each entry inside it leaves this null when its JSON
     * lacks the key.
     */
    @SerializedName("food")
    private List<Food> food;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    @SerializedName("cost")
    private String cost;
    @SerializedName("description")
    private String description;
    // the source the entry comes from
    @SerializedName("from")
    private String from;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("link")
    private String link;

    public List<Food> getFood() {
        return food;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCost() {
        return cost;
    }

    public String getDescription() {
        return description;
    }

    public String getFrom() {
        return from;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}
