/*
 * Serializable advert bean used both for a single advert and, through its advertise list, for the
 * reply that wraps a list of them. It holds plain fields with getters and setters and no logic of
 * its own.
 */
package ganesh.paras.pindicator.model;

import java.io.Serializable;
import java.util.List;

/**
 * An advert of the app's API, shown on the screen named by its place. The response of the advert
 * list call is one of these holding the list under "advertise".
 */
public class Advertise implements Serializable {
    /**
     * Self-typed list, so the wrapper and its items share one class.
     */
    private List<Advertise> advertise;
    private String place;
    private String imageUrl;
    private String website;
    private String mobileNo;

    public List<Advertise> getAdvertise() {
        return advertise;
    }

    public void setAdvertise(List<Advertise> advertise) {
        this.advertise = advertise;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    // "NA" when the advertiser is reached by phone
    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * Becomes the banner link when website is "NA"; OtherFragment dials it when it is digits with
     * an optional leading '+', spaces or dashes.
     */
    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
