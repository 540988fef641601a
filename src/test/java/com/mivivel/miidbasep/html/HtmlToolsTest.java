/*
 * Pins HtmlTools on small pages: img src values read in order, escaped markup turned into HTML, a
 * tag removed with or without its text, the first value of a named attribute, and plain text with
 * entities decoded.
 */
package com.mivivel.miidbasep.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HtmlToolsTest {

    /**
     * ALBUM mixes an upper-case IMG in double quotes with a lower-case img in single quotes
     * carrying a query string, so both spellings must be read.
     */
    private static final String ALBUM = "<p>Deux photos</p><IMG class=\"a\" src=\"http://x/1.png\" alt=\"\" />"
            + "<br><img alt='b' src='http://x/2.png?n=2'>";

    @Test
    public void imageSourcesOfAPageInOrderAndTheFirstOrNone() {
        assertEquals(Arrays.asList("http://x/1.png", "http://x/2.png?n=2"), HtmlTools.getAllSrcFromBalise(ALBUM));
        assertEquals("http://x/1.png", HtmlTools.getFirstSrcFromBalise(ALBUM));
        assertEquals(0, HtmlTools.getAllSrcFromBalise("<p>no picture</p>").size());
        assertNull(HtmlTools.getFirstSrcFromBalise("<p>no picture</p>"));
        assertNull(HtmlTools.getFirstSrcFromBalise(null));
    }

    @Test
    public void escapedMarkupBecomesHtmlAndPlainHtmlStays() {
        assertEquals("http://x/1.png", HtmlTools.getFirstSrcFromBalise(
                HtmlTools.encodeToHtml("&lt;img src=&quot;http://x/1.png&quot; /&gt;")));
        assertEquals(ALBUM, HtmlTools.encodeToHtml(ALBUM));
    }

    @Test
    public void elementsOfATagGoWithTheirTextAndOtherTagsLeaveTheirText() {
        String content = "Nouvel <b>album</b> <a href=\"http://s/albums\">ici</a> !";
        // Given a tag name, the whole a element, its text included, goes. The double space left
        // shows the text around it is kept untouched.
        assertEquals("Nouvel <b>album</b>  !", HtmlTools.removeHtmlTag(content, "a"));
        assertEquals("Nouvel album  !", HtmlTools.removeHtmlTag(HtmlTools.removeHtmlTag(content, "a")));
        assertEquals("http://s/albums", HtmlTools.getFirstAttribute(content, "href"));
        assertNull(HtmlTools.getFirstAttribute("no link", "href"));
    }

    @Test
    public void textOfAPageHasNoTagsAndDecodedEntities() {
        assertEquals("Photos & vid\u00e9os", HtmlTools.html2text("<p><img src=\"x.png\" />Photos &amp; vid&eacute;os</p>"));
        assertEquals("", HtmlTools.html2text(null));
    }
}
