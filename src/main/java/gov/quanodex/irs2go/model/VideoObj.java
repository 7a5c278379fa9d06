/*
 * Reads an XML video feed into at most five VideoObj items, each holding a title, a link and a
 * thumbnail. allVideos parses the whole feed from its URL, finds every "entry" element and hands
 * each one to the constructor. The constructor walks that entry's direct children and fills the
 * fields it recognises. The thumbnail is turned into a Bitmap through URLUtils.downloadBitmap
 * while the entry is being built, so constructing an item does that work too.
 */
package gov.quanodex.irs2go.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import gov.quanodex.irs2go.utils.URLUtils;

import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class VideoObj {
    /**
     * Holds information about videos from an XML video feed.
     *
     */

    private final static String TITLE_ELEMENT = "title";
    private final static String SUBTITLE_ELEMENT = "content";
    private final static String VIDEO_ELEMENT = "link";
    private final static String VIDEO_URL_ATTRIBUTE = "href";
    private final static String MEDIA_ELEMENT = "media:group";
    private final static String IMAGE_ELEMENT = "media:thumbnail";
    private final static String IMAGE_URL_ATTRIBUTE = "url";
    /**
     * Caps how many entries allVideos turns into objects; any later entries are skipped.
     */
    private final static int MAX_VIDEOS = 5;

    private String title;
    private String subtitle;
    private Uri videoUrl;
    private Bitmap thumbnail;

    /**
     * Only direct children of the entry are inspected. A field with no matching child stays null,
     * such as thumbnail when no media:group holds a media:thumbnail.
     */
    public VideoObj(Node item) {
        /* Return a new VideoObj that uses the information from an XML node. */

        NodeList itemChildren = item.getChildNodes();
        for (int i = 0; i < itemChildren.getLength(); i++) {
            Node nextChild = itemChildren.item(i);
            String nodeName = nextChild.getNodeName();
            if (nodeName.equalsIgnoreCase(TITLE_ELEMENT)) {
                // Takes the node value of the title's first child, which is its text when the
                // title holds plain text.
                setTitle(itemChildren.item(i).getFirstChild().getNodeValue());
            } else if (nodeName.equalsIgnoreCase(SUBTITLE_ELEMENT)) {
                // The content element's text is not read; finding it just sets the subtitle to an
                // empty string.
                setSubtitle("");
            } else if (getVideoUrl() == null && nodeName.equalsIgnoreCase(VIDEO_ELEMENT)) {
                setVideoUrl(Uri.parse(itemChildren.item(i).getAttributes().
                        getNamedItem(VIDEO_URL_ATTRIBUTE).getNodeValue()));
            } else if (nodeName.equalsIgnoreCase(MEDIA_ELEMENT)) {
                NodeList mediaChildren = itemChildren.item(i).getChildNodes();
                // Counts thumbnails within this media:group so that only its first one is
                // downloaded. A second media:group in the same entry starts a new count and
                // replaces the thumbnail.
                int thumbs = 0;
                for (int k = 0; k < mediaChildren.getLength(); k++) {
                    Node thumbNode = mediaChildren.item(k);
                    if (thumbNode.getNodeName().equalsIgnoreCase(IMAGE_ELEMENT)) {
                        // only the first thumbnail is downloaded
                        if (thumbs++ == 0) {
                            setThumbnail(URLUtils.downloadBitmap(thumbNode.getAttributes()
                                    .getNamedItem(IMAGE_URL_ATTRIBUTE).getNodeValue()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null, not an empty list, when the parser cannot be configured or the feed cannot be
     * read or parsed. An empty list means the feed had no entry elements.
     */
    public static ArrayList<VideoObj> allVideos(Context context, String videoFeedUrl) {
        /* Return an arrayList of VideoObj contained in the video feed. */

        final DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        // keep the parser from loading document type declarations and external entities
        try {
            documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
            // feature not supported by this parser
        }
        documentBuilderFactory.setExpandEntityReferences(false);
        final ArrayList<VideoObj> results = new ArrayList<>();
        final String tag = "entry";
        try {
            final DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            // parse(String) treats its argument as a URI and reads the document from it, so this
            // call performs the fetch.
            final Document document = documentBuilder.parse(videoFeedUrl);
            Element rootElement = document.getDocumentElement();
            // getElementsByTagName searches all descendants in document order, so entry elements
            // nested at any depth under the root are counted.
            NodeList nodeList = rootElement.getElementsByTagName(tag);
            for (int i = 0; i < nodeList.getLength(); i++) {
                Node nextItem = nodeList.item(i);
                results.add(new VideoObj(nextItem));
                // With eight entries, the loop stops right after adding the fifth, because
                // results.size() reaches MAX_VIDEOS.
                if (results.size() == MAX_VIDEOS) {
                    break;
                }
            }
        } catch (ParserConfigurationException | SAXException | IOException e) {
            return null;
        }
        return results;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public Uri getVideoUrl() {
        return videoUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(Uri videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String toString() {
        return title;
    }

}
