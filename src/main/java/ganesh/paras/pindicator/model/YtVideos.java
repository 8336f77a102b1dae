/*
 * Mutable holder for one video row. An empty instance is created and each field is set through its
 * setter, then read back when the row is shown or opened. Serializable, so a row can go into an
 * Intent extra.
 */
package ganesh.paras.pindicator.model;

import java.io.Serializable;

/**
 * One row of the Reel list, filled by ReelFragment from a search result.
 */
public class YtVideos implements Serializable {

    /**
     * Nothing is set by construction; every getter returns null until its setter has run.
     */
    private String vTitle;
    private String vSubTitle;
    private String photoURL;
    private String pubDate;
    private String apiKey;
    private String videoId;

    public String getvTitle() {
        return vTitle;
    }

    public void setvTitle(String vTitle) {
        this.vTitle = vTitle;
    }

    public String getvSubTitle() {
        return vSubTitle;
    }

    public void setvSubTitle(String vSubTitle) {
        this.vSubTitle = vSubTitle;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    // the API key the row was fetched with
    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
