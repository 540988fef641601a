package com.mivivel.miidbasep.html;

import android.text.Html;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Html tools
 * 
 */
public final class HtmlTools {
	private HtmlTools() {
	}

	/**
	 * Only quoted src values match, and a value ends at the first quote of either kind. The \s
	 * keeps data-src from matching. Example: <IMG alt=x SRC='a.jpg'> gives a.jpg.
	 */
	private static final Pattern IMG_SRC = Pattern.compile(
			"<img[^>]*?\\ssrc\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);

	/**
	 * Get the text of a html page
	 * 
	 * @param html page
	 * @return text without tags, entities decoded, "" for null
	 */
	public static String html2text(String html) {
		if (html == null) {
			return "";
		}
		// Tags are stripped before Html.fromHtml, so it only decodes entities: &lt;b&gt; comes out
		// as the text <b>.
		return Html.fromHtml(removeHtmlTag(html)).toString().trim();
	}

	/**
	 * Get the src of every img tag
	 * 
	 * @param html page
	 * @return the sources in the order of the page, empty when none
	 */
	public static ArrayList<String> getAllSrcFromBalise(String html) {
		ArrayList<String> list = new ArrayList<String>();
		if (html != null) {
			Matcher m = IMG_SRC.matcher(html);
			while (m.find()) {
				list.add(m.group(1));
			}
		}
		return list;
	}

	/**
	 * Get the src of the first img tag
	 * 
	 * @param html page
	 * @return the first source, null when none
	 */
	public static String getFirstSrcFromBalise(String html) {
		ArrayList<String> list = getAllSrcFromBalise(html);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Turn escaped markup (&lt;img ...&gt;) back to html; plain html is left as it is
	 * 
	 * @param text escaped html
	 * @return html
	 */
	public static String encodeToHtml(String text) {
		if (text == null) {
			return null;
		}
		// &amp; is replaced last, so &amp;lt; becomes &lt; and not <.
		return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&#039;", "'").replace("&#39;", "'").replace("&amp;", "&");
	}

	/**
	 * Remove each element of a tag, its text included
	 * 
	 * @param html page
	 * @param tag name of the tag, a for links
	 * @return html without these elements
	 */
	public static String removeHtmlTag(String html, String tag) {
		// tag goes into the pattern unquoted, so it must be a plain name. \b keeps a from matching
		// <abbr>. (?is) makes the match case-insensitive and lets . cross line breaks.
		return html.replaceAll("(?is)<" + tag + "\\b[^>]*>.*?</" + tag + "\\s*>", "");
	}

	/**
	 * Remove every tag, their text is kept
	 * 
	 * @param html page
	 * @return text of the page
	 */
	public static String removeHtmlTag(String html) {
		// Each match runs from a < to the next >, line breaks included. A lone < with no later >
		// is kept.
		return html.replaceAll("(?s)<[^>]*>", "");
	}

	/**
	 * Get the value of the first attribute of this name
	 * 
	 * @param html page
	 * @param attribute name, href for links
	 * @return its value, null when none
	 */
	public static String getFirstAttribute(String html, String attribute) {
		// attribute goes into the pattern unquoted, and the leading \s keeps data-href from
		// matching href. html must not be null, unlike in html2text.
		Matcher m = Pattern.compile("(?i)\\s" + attribute + "\\s*=\\s*[\"']([^\"']*)[\"']").matcher(html);
		return m.find() ? m.group(1) : null;
	}
}
