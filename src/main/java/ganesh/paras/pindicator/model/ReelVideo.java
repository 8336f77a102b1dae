/*
 * Gson target for a whole search reply page: the items list plus the token that asks for the
 * following page.
 */
package ganesh.paras.pindicator.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the YouTube search API's reply. The last page has no nextPageToken.
 */
public class ReelVideo {

    @SerializedName("nextPageToken")
    private String nextPageToken;
    @SerializedName("items")
    private List<Item> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<Item> getItems() {
        return items;
    }
}
