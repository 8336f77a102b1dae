/*
 * Fetches an RSS feed with Jsoup's XML parser and turns each item element into a News object,
 * taking every field through childText. Any failure during the fetch or the parse yields an empty
 * list rather than a partial one.
 */
package ganesh.paras.pindicator.api;

import ganesh.paras.pindicator.model.News;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

/**
 * Reads the items of an RSS feed. Blocks on the network, so call it off the main thread.
 */
public class RSSParser {

    /**
     * Returns the feed's items (title, link, description as plain text, pubDate), or an empty
     * list when the feed cannot be fetched or read.
     */
    public List<News> getRSSFeedItems(String url) {
        List<News> items = new ArrayList<>();
        try {
            // The XML parser keeps tag names such as pubDate in their written case, and
            // ignoreContentType lets a reply of any content type be parsed.
            Document doc = Jsoup.connect(url)
                    .parser(Parser.xmlParser())
                    .ignoreContentType(true)
                    .timeout(15000)
                    .get();
            for (Element item : doc.select("item")) {
                // descriptions often carry HTML markup; keep only its text
                String description = Jsoup.parse(childText(item, "description")).text();
                items.add(new News(childText(item, "title"), childText(item, "link"),
                        description, childText(item, "pubDate")));
            }
        } catch (Exception e) {
            // Drops items added before the failure, so callers get every item or none.
            items.clear();
        }
        return items;
    }

    private String childText(Element item, String name) {
        // Only the first matching descendant counts, and a missing element gives "".
        Element child = item.selectFirst(name);
        return child == null ? "" : child.text();
    }
}
