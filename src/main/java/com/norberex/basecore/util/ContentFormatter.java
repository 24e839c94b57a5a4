package com.norberex.basecore.util;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The markup of posted text: links are {@code <a href="url">text</a>}; a mention of a user is such
 * a link to user://uid (with the user's type), showing "@nickname". format turns the markup into
 * what is shown: mode 1 plain text (titles, shares, previews), any other mode text with its links
 * as link spans.
 */
public class ContentFormatter {
    public static final int MODE_PLAIN = 1;
    private static final Pattern ENTITY = Pattern.compile("&(#[0-9]+|#[xX][0-9a-fA-F]+|[a-zA-Z]+);");
    private static final Pattern LINK = Pattern.compile("<a\\s+href\\s*=\\s*[\"']([^\"']*)[\"'][^>]*>(.*?)</a>", Pattern.DOTALL);

    /** The tag that stands for a mention of a user in posted text. */
    public static String formatAtUser(String uid, String userType, String nickname) {
        return String.format("<a href=\"user://%s?type=%s\">@%s</a>", uid, userType, nickname);
    }

    public static String format(String uid, String userType, String nickname) {
        return formatAtUser(uid, userType, nickname);
    }

    /** The tag of a link to a user's page, showing "@name". */
    public static String formatUserLink(String uid, String name) {
        return String.format("<a href=\"user://%s\">@%s</a>", uid, name);
    }

    /** The text to show for content in this mode. */
    public static SpannableStringBuilder format(String content, int mode) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        if (TextUtils.isEmpty(content)) {
            return out;
        }
        Matcher m = LINK.matcher(content);
        int last = 0;
        while (m.find()) {
            out.append(unescape(content.substring(last, m.start())));
            int start = out.length();
            out.append(unescape(m.group(2)));
            if (mode != MODE_PLAIN) {
                out.setSpan(new URLSpan(m.group(1)), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            last = m.end();
        }
        out.append(unescape(content.substring(last)));
        return out;
    }

    public static SpannableStringBuilder buildSpannable(String content, int mode) {
        return format(content, mode);
    }

    public static CharSequence formatContent(String content, int mode) {
        return format(content, mode);
    }

    /** A title as plain text. */
    public static String formatTitle(String title) {
        return format(title, MODE_PLAIN).toString();
    }

    /** Text between tags, with its HTML entities (&amp;lt; ...) read; its spaces and line breaks kept. */
    private static String unescape(String text) {
        if (text.indexOf('&') < 0) {
            return text;
        }
        Matcher m = ENTITY.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, Matcher.quoteReplacement(Html.fromHtml(m.group(), Html.FROM_HTML_MODE_LEGACY).toString()));
        }
        m.appendTail(out);
        return out.toString();
    }
}
