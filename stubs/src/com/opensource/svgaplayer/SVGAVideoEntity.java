package com.opensource.svgaplayer;

/**
 * Stand-in for the SVGA player (com.github.yyued:SVGAPlayer-Android): not served by the registry;
 * a parsed animation file: here only the name of the asset it came from.
 */
public class SVGAVideoEntity {
    private final String name;

    public SVGAVideoEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
