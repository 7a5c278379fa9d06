/*
 * Helpers that build styled text for TextViews: one bolds the first case-insensitive match of a
 * search phrase inside a result string, the other recolors the link ranges of a TextView's text.
 */
package gov.quanodex.irs2go.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import java.util.Locale;

/**
 * Class containing useful string utility methods
 */
public abstract class StringUtil {

    /**
     * Returns a new builder holding result; an empty or whitespace-only phrase, or one that is not
     * found, leaves the text unstyled, and only the first match is bolded.
     */
    public static SpannableStringBuilder highlightMatch(String result, String phrase) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        if (phrase.length() <= 0 || phrase.trim().equals("")) {
            return spannableString.append(result);
        } else {
            //perform case insensitive match
            String resultLowerCase = result.toLowerCase(Locale.US);
            String phraseLowerCase = phrase.toLowerCase(Locale.US);
            // Matching runs on Locale.US lowercase copies, and the offsets are applied to the
            // original text: result "Refund Status" with phrase "STATUS" gives start 7 and end 13,
            // bolding "Status".
            int startPos = resultLowerCase.indexOf(phraseLowerCase);
            int endPos = startPos + phraseLowerCase.length();
            //if invalid start or end position
            if (startPos < 0 || endPos < 0) {
                return spannableString.append(result);
            } else {
                if (0 <= startPos && 0 <= endPos) {
                    spannableString.append(result);
                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                    spannableString.setSpan(boldSpan, startPos, endPos, 0);
                }
                return spannableString;
            }
        }
    }

    /**
     * Recolors every link in the passed-in text view with newColor
     */
    public static SpannableString colorLinks(TextView hasLinks, int newColor) {
        SpannableString linksContainer = new SpannableString(hasLinks.getText());
        URLSpan[] spans = linksContainer.getSpans(0, linksContainer.length(), URLSpan.class);
        for (URLSpan link : spans) {
            int linkStart = linksContainer.getSpanStart(link);
            int linkEnd = linksContainer.getSpanEnd(link);
            // The returned copy keeps only the color on each link range, not the URL span, and the
            // TextView is unchanged until the caller sets the copy on it.
            linksContainer.removeSpan(link);
            // each link needs its own span; re-setting one span only moves it
            ForegroundColorSpan newLinkColor = new ForegroundColorSpan(newColor);
            linksContainer.setSpan(newLinkColor, linkStart, linkEnd, 0);
        }
        return linksContainer;
    }
}
