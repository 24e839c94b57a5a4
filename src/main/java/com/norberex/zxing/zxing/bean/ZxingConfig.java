package com.norberex.zxing.zxing.bean;

import java.io.Serializable;

/**
 * Settings of the scan screen, passed to it as the "zxingConfig" extra.
 */
public class ZxingConfig implements Serializable {
    /** Colour resource of the frame corners. */
    private int reactColor;
    /** Whether the whole preview is scanned instead of the frame only. */
    private boolean fullScreenScan = true;
    private boolean showAlbum = true;
    private boolean playBeep = true;

    public int getReactColor() {
        return reactColor;
    }

    public void setReactColor(int reactColor) {
        this.reactColor = reactColor;
    }

    public boolean isFullScreenScan() {
        return fullScreenScan;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }

    public boolean isShowAlbum() {
        return showAlbum;
    }

    public void setShowAlbum(boolean showAlbum) {
        this.showAlbum = showAlbum;
    }

    public boolean isPlayBeep() {
        return playBeep;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }
}
