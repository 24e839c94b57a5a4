/*
 * Lets the user pick a city from a list that starts with eleven fixed hot cities, followed by
 * cities parsed from a JSON string resource and sorted by pinyin. onCreate wires the views and
 * listeners, adds a floating letter overlay to the window, and starts CityLoadThread, which builds
 * allCities off the main thread and posts showCities back through handler. showCities records the
 * first list position of each section letter, which the LetterIndexView listener uses to jump
 * there; typing in the search box filters allCities through CityHandler. Tapping a row returns its
 * name as the "city" extra with RESULT_OK and finishes.
 */
package cn.dradaria.bbs.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.CityBean;
import cn.dradaria.bbs.ui.view.LetterIndexView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Select city.
 */
public class SelectCityActivity extends Activity {
    ListView cityListView;
    ArrayList<CityBean> loadedCities;
    ArrayList<CityBean> allCities;
    /**
     * The list currently in the adapter; row clicks index into it, so showCities keeps it in step
     * with the adapter.
     */
    ArrayList<CityBean> filteredCities;
    CityAdapter cityAdapter;
    EditText searchInput;
    private ImageView clearButton;
    String searchText = "";
    private LetterIndexView letterIndexView;
    String[] letters;
    /**
     * Maps each section letter to the index of its first city in the shown list; every showCities
     * call rebuilds it.
     */
    HashMap<String, Integer> letterPositions;
    Handler handler;
    TextView letterOverlay;
    private LinearLayout hotCityLayout;
    private TextView hotCityTitle;

    private JSONArray citiesJson;
    ProgressDialog progressDialog;

    /**
     * Maps a name to its section: "-" gives "&", a blank name gives "#", a first character in A–Z
     * or a–z gives that letter in upper case, and anything else gives "#". For example "beijing"
     * gives "B" and "上海" gives "#".
     */
    final String getSectionLetter(String name) {
        String sectionLetter = "";

        if (name.equals("-")) {
            sectionLetter = "&";
        } else if (name == null) {
            sectionLetter = "#";
        } else if (name.trim().length() == 0) {
            sectionLetter = "#";
        } else {
            String firstLetter = name.trim().substring(0, 1);
            char char0 = firstLetter.charAt(0);
            if (Pattern.compile("^[A-Za-z]+$").matcher(char0 + "").matches()) {
                sectionLetter = (char0 + "").toUpperCase();
            } else {
                sectionLetter = "#";
            }
        }
        return sectionLetter;
    }

    /**
     * Load cities from the json string resource.
     * 
     * @return Cities.
     */
    private ArrayList<CityBean> loadCities() {
        ArrayList<CityBean> cities = new ArrayList<CityBean>();
        try {
            // Each entry needs "name" and "pinyin". The first bad entry or parse error ends the
            // loop, and the cities read before it are kept and still sorted.
            String citiesStr = getResources().getString(R.string.cities);
            citiesJson = new JSONArray(citiesStr);
            for (int i = 0; i < citiesJson.length(); i++) {
                JSONObject json = citiesJson.getJSONObject(i);
                CityBean city = new CityBean(json.getString("name"), json.getString("pinyin"));
                cities.add(city);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // comparator is a field initializer, so it already exists when onCreate starts the loading
        // thread.
        Collections.sort(cities, comparator);
        return cities;
    }

    private void initOverlay() {
        LayoutInflater inlater = LayoutInflater.from(this);
        // Inflated without a parent because it is added straight to the window, not to the
        // activity layout.
        letterOverlay = (TextView) inlater.inflate(R.layout.city_overlay, null);
        letterOverlay.setVisibility(View.INVISIBLE);
        // Not focusable and not touchable, so the overlay never takes input and touches reach the
        // list beneath it; wrap-content size keeps it to the letter text.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // A view added here has to be removed from the window manager again, which onDestroy does.
        windowManager.addView(letterOverlay, lp);
    }

    /**
     * Runs on the loading thread. The hot cities are added first with empty pinyin, so they stay
     * unsorted at the top of allCities and showCities gives them no letter position.
     */
    public void addHotCities() {
        CityBean city;

        city = new CityBean("上海", "");
        allCities.add(city);

        city = new CityBean("北京", "");

        allCities.add(city);

        city = new CityBean("广州", "");

        allCities.add(city);

        city = new CityBean("深圳", "");

        allCities.add(city);

        city = new CityBean("武汉", "");

        allCities.add(city);

        city = new CityBean("天津", "");

        allCities.add(city);

        city = new CityBean("西安", "");

        allCities.add(city);

        city = new CityBean("南京", "");

        allCities.add(city);

        city = new CityBean("杭州", "");

        allCities.add(city);

        city = new CityBean("成都", "");

        allCities.add(city);

        city = new CityBean("重庆", "");

        allCities.add(city);

        // The sorted JSON cities follow the hot ones, and filteredCities starts as the same list
        // object as allCities.
        loadedCities = loadCities();
        allCities.addAll(loadedCities);
        filteredCities = allCities;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.select_city);

        cityListView = (ListView) findViewById(R.id.city_listview);
        allCities = new ArrayList<CityBean>();
        letterIndexView = (LetterIndexView) findViewById(R.id.letter_index);
        hotCityLayout = (LinearLayout) findViewById(R.id.hot_city_layout);
        searchInput = (EditText) findViewById(R.id.city_search_input);
        // Every edit stores the text and asks searchHandler to refilter. searchHandler is created
        // further down in onCreate; the watcher only uses it when the text later changes.
        searchInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                searchText = s.toString();
                searchHandler.sendEmptyMessage(1);
            }
        });
        hotCityTitle = (TextView) findViewById(R.id.hot_city_title);
        clearButton = (ImageView) findViewById(R.id.clear_search);
        letterIndexView.setOnTouchingLetterChangedListener(new LetterChangedListener(this));
        letterPositions = new HashMap<String, Integer>();

        // A plain main-thread handler, used by the loading thread to post showCities.
        handler = new Handler();
        searchHandler = new CityHandler(this);

        cityListView.setOnItemClickListener(new CityItemClickListener(this));

        hotCityLayout.setOnClickListener(new HotCityClickListener(this));

        clearButton.setOnClickListener(new ClearButtonClickListener(this));

        initOverlay();
        // Message 2 hides the overlay, which initOverlay has already made invisible.
        overlayHandler.sendEmptyMessage(2);

        // Loading runs off the main thread; the list appears when the posted showCities runs.
        CityLoadThread loadThread = new CityLoadThread(this);
        loadThread.start();
    }

    Comparator comparator = new CityNameComparator(this);

    @Override
    public void onDestroy() {
        // Removes the overlay added in initOverlay, so the window does not keep the view after the
        // activity is gone.
        if (letterOverlay != null) {
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(letterOverlay);
        }
        super.onDestroy();
    }

    Handler overlayHandler = new CityOverlayHandler(this);

    CityHandler searchHandler;


    /** Sorts by the pinyin's first letter ("#" for the rest), then by the whole pinyin. */
    static class CityNameComparator implements Comparator<CityBean> {
        private final SelectCityActivity activity;

        CityNameComparator(SelectCityActivity activity) {
            this.activity = activity;
        }

        @Override
        public int compare(CityBean a, CityBean b) {
            // Section letters compare as strings, so "#" and "&" sort before any letter. Example:
            // "anqing" against "Beijing" gives "A" before "B"; two "B" names are then ordered by
            // their full pinyin, ignoring case.
            int bySection = activity.getSectionLetter(a.getPinyin()).compareTo(activity.getSectionLetter(b.getPinyin()));
            return bySection != 0 ? bySection : a.getPinyin().compareToIgnoreCase(b.getPinyin());
        }
    }

    /** Loads and sorts the cities off the main thread, then shows them and indexes the letters. */
    static class CityLoadThread extends Thread {
        private final SelectCityActivity activity;

        CityLoadThread(SelectCityActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.addHotCities();
            // The list view may only be changed on the main thread, so showCities is posted to
            // handler.
            activity.handler.post(() -> {
                activity.showCities(activity.allCities);
            });
        }
    }

    /** Shows cities, with the letter index pointing at the first city of each letter. */
    final void showCities(ArrayList<CityBean> cities) {
        // Set to the same list the adapter receives below, so a clicked position picks the right
        // city.
        filteredCities = cities;
        letterPositions.clear();
        for (int i = 0; i < cities.size(); i++) {
            String pinyin = cities.get(i).getPinyin();
            // Empty pinyin, as the hot cities have, is skipped; otherwise "#" would point at the
            // top of the list. With hot cities at 0–10 and the first B city at 25, "B" maps to 25.
            if (pinyin.isEmpty()) {
                continue;
            }
            String letter = getSectionLetter(pinyin);
            if (!letterPositions.containsKey(letter)) {
                letterPositions.put(letter, i);
            }
        }
        // A new adapter is set on every call instead of updating the old one.
        cityAdapter = new CityAdapter(this, cities);
        cityListView.setAdapter(cityAdapter);
    }

    static class CityAdapter extends android.widget.BaseAdapter {
        private final Context context;
        private final ArrayList<CityBean> cities;

        CityAdapter(Context context, ArrayList<CityBean> cities) {
            this.context = context;
            this.cities = cities;
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public CityBean getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, android.view.ViewGroup parent) {
            // Reuses the recycled row when it is a TextView; the padding values are in pixels.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            row.setPadding(32, 24, 32, 24);
            row.setText(getItem(position).getName());
            return row;
        }
    }

    /** 2 hides the letter overlay. */
    static class CityOverlayHandler extends Handler {
        private final SelectCityActivity activity;

        CityOverlayHandler(SelectCityActivity activity) {
            // Bound to the main looper, so the overlay is changed on the UI thread.
            super(android.os.Looper.getMainLooper());
            this.activity = activity;
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 2 && activity.letterOverlay != null) {
                activity.letterOverlay.setVisibility(View.INVISIBLE);
            }
        }
    }

    /** 1 shows the cities whose name or pinyin holds searchText (all when it is empty). */
    static class CityHandler extends Handler {
        private final SelectCityActivity activity;

        CityHandler(SelectCityActivity activity) {
            super(android.os.Looper.getMainLooper());
            this.activity = activity;
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            // Other message codes are ignored.
            if (msg.what != 1 || activity.allCities == null) {
                return;
            }
            // The query is trimmed and lower-cased; names are matched as they are and pinyin is
            // lower-cased, so "Bei" becomes "bei" and matches "Beijing". Hot cities, with empty
            // pinyin, match only through their name.
            String text = activity.searchText.trim().toLowerCase();
            ArrayList<CityBean> hits = new ArrayList<CityBean>();
            for (CityBean city : activity.allCities) {
                if (text.isEmpty() || city.getName().contains(text) || city.getPinyin().toLowerCase().contains(text)) {
                    hits.add(city);
                }
            }
            activity.showCities(hits);
        }
    }

    /** Touching a letter jumps to its first city and shows the letter for a second. */
    static class LetterChangedListener implements LetterIndexView.OnTouchingLetterChangedListener {
        private final SelectCityActivity activity;

        LetterChangedListener(SelectCityActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLetterChanged(String letter) {
            // A letter with no city leaves the list where it is but still shows the overlay.
            Integer position = activity.letterPositions.get(letter);
            if (position != null) {
                activity.cityListView.setSelection(position);
            }
            if (activity.letterOverlay != null) {
                activity.letterOverlay.setText(letter);
                activity.letterOverlay.setVisibility(View.VISIBLE);
                // Cancelling the pending hide before queueing a new one keeps the overlay up until
                // one second after the last letter change.
                activity.overlayHandler.removeMessages(2);
                activity.overlayHandler.sendEmptyMessageDelayed(2, 1000);
            }
        }
    }

    /** The picked city goes back to the screen that asked, as "city". */
    static class CityItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        private final SelectCityActivity activity;

        CityItemClickListener(SelectCityActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            // filteredCities is the adapter's list, so position picks the tapped row even in a
            // filtered list.
            activity.setResult(RESULT_OK, new android.content.Intent().putExtra("city",
                    activity.filteredCities.get(position).getName()));
            activity.finish();
        }
    }

    /** The hot cities' title brings the list back to its top, where they stand. */
    static class HotCityClickListener implements View.OnClickListener {
        private final SelectCityActivity activity;

        HotCityClickListener(SelectCityActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Position 0 holds the first hot city only while the list is unfiltered.
            activity.cityListView.setSelection(0);
        }
    }

    /** Clears the search and shows every city again. */
    static class ClearButtonClickListener implements View.OnClickListener {
        private final SelectCityActivity activity;

        ClearButtonClickListener(SelectCityActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // setText also fires the text watcher, which sends message 1; searchText is set
            // directly as well, and the refilter is requested again.
            activity.searchInput.setText("");
            activity.searchText = "";
            activity.searchHandler.sendEmptyMessage(1);
        }
    }
}
