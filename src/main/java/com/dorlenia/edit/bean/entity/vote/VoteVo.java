package com.dorlenia.edit.bean.entity.vote;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A vote made in the vote creator: title, options, type (1 single choice, 2 multiple) and the
 * number of days it stays open (-1 permanent).
 */
public class VoteVo implements Serializable {
    public String title;
    public List<String> options;
    public int type;
    public int days;

    /** The day the vote closes, counted from now. */
    public String getValidTime() {
        long end = System.currentTimeMillis() + days * 24L * 60 * 60 * 1000;
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(end));
    }
}
