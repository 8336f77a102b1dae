/*
 * Plain holder with no logic; OtherFragment fills one per advert and reads redirectionLink and
 * imageUrl back on a tap.
 */
package ganesh.paras.pindicator.model;

/**
 * One home banner page: its image, where a tap leads (a web link or a phone number) and its name.
 */
public class Banner {
    private String imageUrl;
    private String redirectionLink;
    private String bannerName;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Holds either a web address, possibly without a scheme, or a phone number; onBannerClick
     * tells the two apart by pattern.
     */
    public String getRedirectionLink() {
        return redirectionLink;
    }

    public void setRedirectionLink(String redirectionLink) {
        this.redirectionLink = redirectionLink;
    }

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }
}
