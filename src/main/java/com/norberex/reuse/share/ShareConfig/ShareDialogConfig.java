/*
 * Mutable holder for a dialog's title, description, title size and colour.
 */
package com.norberex.reuse.share.ShareConfig;

public class ShareDialogConfig{
    public String dialogTitle;
    public String dialogDesc;
    public float titleSize;
    public int titleColor;
}
