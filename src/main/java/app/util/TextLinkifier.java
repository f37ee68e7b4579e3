/*
 * Turns <link>…</link> and <mail>…</mail> markup into colored clickable ranges with the tags
 * removed, and reads a whole stream into a String. linkifyText handles all link tags before any
 * mail tags, and each match gets a ClickableLinkSpan whose LinkClickAction hands the inner text to
 * the matching listener.
 */
package app.util;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;


import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import n.r.b.b_2;
import n.r.c.i;
import kotlin.io.CloseableKt;

public final class TextLinkifier {
    public static final TextLinkifier Instance;

    public final SpannableStringBuilder linkifyText(String text, int clickableTextColor, b_2<? super String, Unit> linkClickListener, b_2<? super String, Unit> mailClickListener) {
        if (text == null) {
            i.a("text");
            throw null;
        }

        if (linkClickListener == null) {
            i.a("linkClickListener");
            throw null;
        }

        if (mailClickListener == null) {
            i.a("mailClickListener");
            throw null;
        }

        SpannableStringBuilder spanText = new SpannableStringBuilder(text);

        // Each found tag pair is turned into a clickable span and the tags are stripped, until none is left.
        Pattern pattern = Pattern.compile("<link>.*?</link>", Pattern.CASE_INSENSITIVE);
        boolean allLinksFound = false;
        while (!allLinksFound) {
            // The builder's text changes after every match, so each pass matches a fresh String
            // and takes the first tag pair left, ending once none remains. Matching ignores case,
            // and since the dot does not match line breaks, a pair split across lines stays plain
            // text.
            Matcher m = pattern.matcher(spanText.toString());
            if (m.find()) {
                spanText.setSpan(new ClickableLinkSpan(new LinkClickAction(0, linkClickListener, m)), m.start(), m.end(), 33);
                spanText.setSpan(new ForegroundColorSpan(clickableTextColor), m.start(), m.end(), 0);
                // The closing tag is removed first so m.start() still points at the opening tag:
                // for "a <link>b</link>", start 2 and end 16, deleting 9..16 then 2..8 leaves "a
                // b", and both spans shrink to cover "b".
                spanText.delete(m.end() - 7, m.end());
                spanText.delete(m.start(), m.start() + 6);
            } else {
                allLinksFound = true;
            }
        }

        Pattern emailPattern = Pattern.compile("<mail>.*?</mail>", Pattern.CASE_INSENSITIVE);
        boolean allMailsFound = false;
        while (!allMailsFound) {
            Matcher m = emailPattern.matcher(spanText.toString());
            if (m.find()) {
                spanText.setSpan(new ClickableLinkSpan(new LinkClickAction(1, mailClickListener, m)), m.start(), m.end(), 33);
                spanText.setSpan(new ForegroundColorSpan(clickableTextColor), m.start(), m.end(), 0);
                spanText.delete(m.end() - 7, m.end());
                spanText.delete(m.start(), m.start() + 6);
            } else {
                allMailsFound = true;
            }
        }

        return spanText;
    }

    public final String readStream(InputStream stream) {
        if (stream == null) {
            i.a("stream");
            throw null;
        }

        StringBuilder resultString = new StringBuilder();
        // InputStreamReader without a charset decodes with the platform default.
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        Throwable cause = null;

        try {
            String line;
            while((line = reader.readLine()) != null) {
                // Every line, the last included, ends with a newline, so CR LF endings come back
                // as plain newlines and an empty stream yields no text.
                resultString.append(line).append("\n");
            }

            reader.close();
            String result = resultString.toString();
            i.a(result, "resultString.toString()");
            return result;
        } catch (Throwable e) {
            cause = e;
            throw sneakyThrow(e);
        } finally {
            // closeFinally closes the reader again after the explicit close, and if a failure was
            // recorded, a failure while closing is attached to it rather than replacing it.
            CloseableKt.closeFinally(reader, cause);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        TextLinkifier instance = new TextLinkifier();
        Instance = instance;
    }
}
