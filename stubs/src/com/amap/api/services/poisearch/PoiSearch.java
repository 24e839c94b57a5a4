/* Stand-in for the AMap search SDK: not served by the registry. There is no map service here: a search
 * pages through the places given to addPlace whose title or snippet holds the keyword. */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final List<PoiItem> PLACES = new ArrayList<>();
    private final Query query;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageNum;
        private int pageSize = 20;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Ignored in this stub.
         */
        public void requireSubPois(boolean require) {
        }
    }

    public static void addPlace(PoiItem item) {
        PLACES.add(item);
    }

    public static void clearPlaces() {
        PLACES.clear();
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * This stub ignores the query's type and city, unlike the AMap service. It matches the keyword
     * as a substring of a place's title or snippet, and an empty keyword matches every added
     * place.
     */
    public void searchPOIAsyn() {
        String key = query.keyword == null ? "" : query.keyword;
        ArrayList<PoiItem> found = new ArrayList<>();
        for (PoiItem item : PLACES) {
            if (key.isEmpty() || String.valueOf(item.getTitle()).contains(key) || String.valueOf(item.getSnippet()).contains(key)) {
                found.add(item);
            }
        }
        int from = Math.min(found.size(), query.pageNum * query.pageSize);
        ArrayList<PoiItem> page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize)));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(new PoiResult(page), AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
