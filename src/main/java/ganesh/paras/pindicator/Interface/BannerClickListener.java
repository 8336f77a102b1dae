/*
 * Lets a listener react to a tap on a home banner page, given that page's position.
 */
package ganesh.paras.pindicator.Interface;

/**
 * Told which home banner page was tapped.
 */
public interface BannerClickListener {
    void onBannerClick(int position);
}
