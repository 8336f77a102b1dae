/*
 * Gson target for one element of a YouTube search reply's items array. The nested static classes
 * mirror the JSON nesting, so the video id is read as getId().getVideoId() and the picture as
 * getSnippet().getThumbnails().getMedium().getUrl(). Unlike most other models here, it is not
 * Serializable.
 */
package ganesh.paras.pindicator.model;

import com.google.gson.annotations.SerializedName;

/**
 * One search result of the YouTube search API: its id and snippet.
 */
public class Item {

    @SerializedName("id")
    private Id id;
    @SerializedName("snippet")
    private Snippet snippet;

    public Id getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    /**
     * The id object; only videoId is mapped, and Gson ignores any other keys in it.
     */
    public static class Id {
        @SerializedName("videoId")
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }

    public static class Snippet {
        @SerializedName("publishedAt")
        private String publishedAt;
        @SerializedName("title")
        private String title;
        @SerializedName("description")
        private String description;
        @SerializedName("thumbnails")
        private Thumbnails thumbnails;

        public String getPublishedAt() {
            return publishedAt;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }
    }

    /**
     * Only the medium size is mapped; it is null when the reply carries no medium thumbnail.
     */
    public static class Thumbnails {
        @SerializedName("medium")
        private Thumbnail medium;

        public Thumbnail getMedium() {
            return medium;
        }
    }

    public static class Thumbnail {
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
