/*
 * Immutable feed item: the caller fills title, link, description and date once through the
 * constructor, and they are only read back afterwards. Serializable, so an item can be put in an
 * Intent extra.
 */
package ganesh.paras.pindicator.model;

import java.io.Serializable;

/**
 * One item of an RSS feed.
 */
public class News implements Serializable {

    private String title;
    private String link;
    private String description;
    private String date;

    public News(String title, String link, String description, String date) {
        this.title = title;
        this.link = link;
        this.description = description;
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }
}
