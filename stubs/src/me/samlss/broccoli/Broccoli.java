package me.samlss.broccoli;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Broccoli (me.samlss:broccoli): not served by the registry. Shows a placeholder
 * drawable over each added view while loading, and puts the views' own backgrounds back after.
 */
public class Broccoli {
    private final List<PlaceholderParameter> parameters = new ArrayList<>();

    public Broccoli addPlaceholder(PlaceholderParameter parameter) {
        parameters.add(parameter);
        return this;
    }

    public void show() {
        for (PlaceholderParameter p : parameters) p.apply();
    }

    public void removeAllPlaceholders() {
        for (PlaceholderParameter p : parameters) p.restore();
        parameters.clear();
    }
}
