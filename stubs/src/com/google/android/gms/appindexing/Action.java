/*
 * Stand-in for Google Play services app indexing: not served by the registry; only the members the
 * forum's posting screen calls. An action just holds what describes it.
 */
package com.google.android.gms.appindexing;

import android.net.Uri;

public class Action {
    public final String type;
    public final String name;
    public final Uri webUrl;
    public final Uri appUri;

    private Action(String type, String name, Uri webUrl, Uri appUri) {
        this.type = type;
        this.name = name;
        this.webUrl = webUrl;
        this.appUri = appUri;
    }

    public static Action newAction(String type, String name, Uri webUrl, Uri appUri) {
        return new Action(type, name, webUrl, appUri);
    }
}
