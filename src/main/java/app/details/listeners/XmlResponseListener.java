/*
 * Parses a Volley string response as XML and takes the text of the first string element inside the
 * first member element. It passes that text, with the query stripped of every "tt", to the player
 * activity's searchSubtitles. If no member element is found, or the query is three characters or
 * fewer, it shows PlayerFragment's error view instead.
 */
package app.details.listeners;

import android.view.View;

import app.movies.core.ui.fragment.PlayerFragment;

import com.android.volley.Response;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_VideoPlayerActivity_NK;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlResponseListener implements Response.Listener {
    public final String query;
    public final Nabhujayai_VideoPlayerActivity_NK activity;

    public XmlResponseListener(Nabhujayai_VideoPlayerActivity_NK playerActivity, String imdbQuery) {
        activity = playerActivity;
        query = imdbQuery;
    }

    @Override
    public void onResponse(Object obj) {
        String response = (String) obj;
        DocumentBuilder documentBuilder = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // Refuse DOCTYPE declarations so no external entity is resolved
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException unsupported) {
                // This runs only when the parser rejects the DOCTYPE feature; entity expansion is
                // turned off instead.
                factory.setExpandEntityReferences(false);
            }
            documentBuilder = factory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        InputSource inputSource = new InputSource();
        inputSource.setCharacterStream(new StringReader(response));
        inputSource.setEncoding("UTF-8");
        Document document = null;
        try {
            document = documentBuilder.parse(inputSource);
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // First text node of the first <string> inside the first <member>; a body that does not
        // parse, or has no <member>, shows the error view below
        Element element = document == null ? null : (Element) document.getElementsByTagName("member").item(0);
        Node stringNode = element == null ? null : element.getElementsByTagName("string").item(0);
        String value = "";
        // The walk skips non-text children until the first text node. The value stays "" when
        // there is none, and searchSubtitles then receives an empty string.
        if (stringNode != null && stringNode.hasChildNodes()) {
            Node child = stringNode.getFirstChild();
            while (true) {
                if (child == null) {
                    break;
                } else if (child.getNodeType() == Node.TEXT_NODE) {
                    value = child.getNodeValue();
                    break;
                } else {
                    child = child.getNextSibling();
                }
            }
        }
        // Every "tt" is removed from the query, so "tt0111161" becomes "0111161". A member element
        // with no usable text still goes down this path.
        if (element != null && query.length() > 3) {
            activity.searchSubtitles(value, query.replace("tt", ""));
            return;
        }
        // Reached when parsing gave no member element or the query is too short; loading is hidden
        // before the error view is shown.
        PlayerFragment.loadingView.setVisibility(View.INVISIBLE);
        PlayerFragment.errorView.setVisibility(View.VISIBLE);
    }
}
