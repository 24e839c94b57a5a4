package com.norberex.basecore.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The markup of posted text: a reminded user is written as {@code <at uid="ID" type="T">@name</at>},
 * a linked user as {@code <user uid="ID">name</user>}. The format methods build that markup; the
 * span methods turn posted text back into what is shown, the names coloured as links.
 */
public class ContentFormatter {
    private static final Pattern TAG = Pattern.compile("<(at|user)\\s+uid=\"([^\"]*)\"(?:\\s+type=\"([^\"]*)\")?>(.*?)</\\1>");
    public static final int LINK_COLOR = Color.parseColor("#2D7FF9");

    /** The markup for reminding a user: "@nickname" with the user's id and type. */
    public static String format(String uid, String userType, String nickname) {
        return String.format("<at uid=\"%s\" type=\"%s\">@%s</at>", attr(uid), attr(userType), nickname);
    }

    public static String formatAtUser(String uid, String userType, String nickname) {
        return format(uid, userType, nickname);
    }

    /** The markup for a user named in a forward chain ("//name:"). */
    public static String formatUserLink(String uid, String name) {
        return String.format("<user uid=\"%s\">%s</user>", attr(uid), name);
    }

    /** Posted text as shown: markup replaced by the names, coloured. The scene (list, detail...) does not change it. */
    public static SpannableStringBuilder format(String content, int scene) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (TextUtils.isEmpty(content)) return builder;
        Matcher m = TAG.matcher(content);
        int last = 0;
        while (m.find()) {
            builder.append(content, last, m.start());
            int start = builder.length();
            builder.append(m.group(4));
            builder.setSpan(new ForegroundColorSpan(LINK_COLOR), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = m.end();
        }
        builder.append(content, last, content.length());
        return builder;
    }

    public static SpannableStringBuilder buildSpannable(String content, int scene) {
        return format(content, scene);
    }

    public static SpannableStringBuilder formatContent(String content, int scene) {
        return format(content, scene);
    }

    /** A title as plain text, markup removed. */
    public static String formatTitle(String title) {
        return format(title, 0).toString();
    }

    private static String attr(String s) {
        return s == null ? "" : s.replace("\"", "");
    }
}
