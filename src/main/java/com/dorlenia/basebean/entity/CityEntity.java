package com.dorlenia.basebean.entity;

import java.util.List;

/**
 * One place of the region tree read from the world.json asset: a country, a province or a city,
 * with the places under it.
 */
public class CityEntity {
    private String name;
    private List<CityEntity> children;

    public String getName() {
        return name;
    }

    public List<CityEntity> getChildren() {
        return children;
    }

    public boolean hasChildren() {
        return children != null && !children.isEmpty();
    }
}
