/*
 * Shows a modal picker with three linked wheels for province, city and district, filled from a
 * GBK-encoded city.json asset. onCreate parses that JSON into a province array plus
 * province-to-city and city-to-district maps, then builds one TimeWheelAdapter per wheel at the
 * current selection. Turning a wheel cascades: a province change rebuilds the city wheel and calls
 * the city handler, which rebuilds the district wheel, so selectedProvince, selectedCity and
 * selectedArea follow what is shown. The confirm button passes those three fields to the
 * OnAddressChosenListener and closes the dialog. setSelectedLocation must supply a non-empty
 * province before the dialog is first shown, because the province lookup calls equals on it.
 */
package cn.dradaria.bbs.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.TimeWheelAdapter;
import cn.dradaria.bbs.ui.view.wheel.WheelView;
import cn.dradaria.bbs.ui.view.wheel.OnWheelChangedListener;
import cn.dradaria.bbs.ui.view.wheel.OnWheelScrollListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click handler for the two buttons and the outer layout, and as the
 * change listener on all three wheels; onChanged tells the wheels apart by reference.
 */
public class AddressChooseDialog extends Dialog implements View.OnClickListener,
		OnWheelChangedListener {
	private Context context;

	/* 城市json数据 */
	private JSONObject cityJson;
	/* 省列表 */
	private String[] provinces;
	/* 省-市映射表 */
	private Map<String, String[]> provinceCityMap = new HashMap<String, String[]>();
	/* 市-区映射表 */
	private Map<String, String[]> cityAreaMap = new HashMap<String, String[]>();
	/* 省列表 */
	private ArrayList<String> provinceList = new ArrayList<String>();
	/* 市列表 */
	private ArrayList<String> cityList = new ArrayList<String>();
	/* 区列表 */
	private ArrayList<String> areaList = new ArrayList<String>();

	private WheelView provinceWheel;

	private WheelView cityWheel;

	private WheelView areaWheel;

	private TimeWheelAdapter provinceAdapter;

	private TimeWheelAdapter cityAdapter;

	private TimeWheelAdapter areaAdapter;

	private TextView cancelView;

	private TextView sureView;

	/**
	 * Both sizes are passed to every adapter built here, while highlightSelected sets 16 directly
	 * and does not read them.
	 */
	private int textSize = 16;

	private int selectedTextSize = 16;

	/**
	 * The three selected* fields are the dialog's result: onClick reads them, and
	 * setSelectedLocation, the index fallbacks, the update*List methods and the wheel handlers
	 * rewrite them.
	 */
	private String selectedProvince;

	private String selectedCity;

	private String selectedArea;

	private OnAddressChosenListener listener;

	private LinearLayout layout;

	/**
	 * Only stores the context; views and data are built later in onCreate.
	 */
	public AddressChooseDialog(Context context) {
		super(context, R.style.ShareDialog);

		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_address_choose);

		// Parsing must come before fillProvinceList and the map lookups below, which read
		// provinces, provinceCityMap and cityAreaMap.
		loadCityJson();
		parseCityJson();

		provinceWheel = (WheelView) findViewById(R.id.address_choose_province);
		cityWheel = (WheelView) findViewById(R.id.address_choose_city);
		areaWheel = (WheelView) findViewById(R.id.address_choose_area);
		layout = (LinearLayout) findViewById(R.id.address_choose_layout);
		// 设置取消确定键的监听事件
		cancelView = (TextView) findViewById(R.id.address_choose_false);
		sureView = (TextView) findViewById(R.id.address_choose_sure);
		// Clicks on the outer layout reach onClick too, where they leave the dialog open.
		layout.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		sureView.setOnClickListener(this);

		// 设置监听事件
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		areaWheel.addChangingListener(this);

		// 填充省字符数组
		fillProvinceList();

		// 初始化省列表数据
		provinceAdapter = new TimeWheelAdapter(context, provinceList,
				indexOfProvince(selectedProvince), textSize, selectedTextSize);
		provinceWheel.setVisibleItems(3);
		provinceWheel.setViewAdapter(provinceAdapter);
		provinceWheel.setCyclic(false);
		// The adapter constructor above has already run indexOfProvince, which may have replaced
		// selectedProvince with its fallback, so the city lookup below uses that value.
		provinceWheel.setCurrentItem(indexOfProvince(selectedProvince));

		// 初始化市列表数据
		updateCityList(provinceCityMap.get(selectedProvince));
		// updateCityList has already moved selectedCity to the first city when the saved one is
		// absent, so a null selection becomes cityList.get(0) and index 0.
		cityAdapter = new TimeWheelAdapter(context, cityList,
				indexOfCity(selectedCity), textSize, selectedTextSize);
		cityWheel.setVisibleItems(3);
		cityWheel.setViewAdapter(cityAdapter);
		cityWheel.setCurrentItem(indexOfCity(selectedCity));

		// 初始化区列表数据
		updateAreaList(cityAreaMap.get(selectedCity));
		areaAdapter = new TimeWheelAdapter(context, areaList,
				indexOfArea(selectedArea), textSize, selectedTextSize);
		areaWheel.setVisibleItems(3);
		areaWheel.setViewAdapter(areaAdapter);
		areaWheel.setCurrentItem(indexOfArea(selectedArea));

		// 设置监听事件
		provinceWheel.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}

			// onChanged updates the selection; this callback only reapplies the highlight once
			// scrolling stops.
			public void onScrollingFinished(WheelView wheel) {
				String province = (String) provinceAdapter.getItemText(wheel
						.getCurrentItem());
				highlightSelected(province, provinceAdapter);
			}
		});
		cityWheel.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}

			public void onScrollingFinished(WheelView wheel) {
				String city = (String) cityAdapter.getItemText(wheel
						.getCurrentItem());
				highlightSelected(city, cityAdapter);
			}
		});
		areaWheel.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}

			public void onScrollingFinished(WheelView wheel) {
				String area = (String) areaAdapter.getItemText(wheel
						.getCurrentItem());
				highlightSelected(area, areaAdapter);
			}
		});
	}

	/**
	 * 填充省字符数组
	 */
	public void fillProvinceList() {
		// Copies provinces in order, so wheel item i shows provinces[i]; the list is never
		// cleared, so this must run once per dialog, and the extra read of index 18 needs at least
		// 19 provinces.
		int length = provinces.length;
		for (int i = 0; i < length; i++) {
			provinceList.add(provinces[i]);
		}
		// 末尾再追加一次第18项
		provinceList.add(provinces[18]);
	}

	/**
	 * 刷新市的字符数组
	 */
	public void updateCityList(String[] cities) {
		// A null array, as from a map miss, falls back to the cities of 广东省, which must then be
		// present in provinceCityMap.
		if (cities != null) {
			cityList.clear();
			int length = cities.length;
			for (int i = 0; i < length; i++) {
				cityList.add(cities[i]);
			}
		} else {
			String[] cityListDefault = provinceCityMap.get("广东省");
			cityList.clear();
			int length = cityListDefault.length;
			for (int i = 0; i < length; i++) {
				cityList.add(cityListDefault[i]);
			}
		}
		// 市需要更新
		if (cityList != null && cityList.size() > 0
				&& !cityList.contains(selectedCity)) {
			// Keeps a saved city that appears in the new list, otherwise picks the first; with
			// selectedCity null, contains fails and the first city is chosen.
			selectedCity = (String) cityList.get(0);
		}
	}

	/**
	 * 刷新区的字符数组
	 */
	public void updateAreaList(String[] areas) {
		// Same scheme as the city list, with 深圳市 as the fallback key, which must then be present
		// in cityAreaMap.
		if (areas != null) {
			areaList.clear();
			int length = areas.length;
			for (int i = 0; i < length; i++) {
				areaList.add(areas[i]);
			}
		} else {
			String[] areaListDefault = cityAreaMap.get("深圳市");
			areaList.clear();
			int length = areaListDefault.length;
			for (int i = 0; i < length; i++) {
				areaList.add(areaListDefault[i]);
			}
		}
		// 区需要更新
		if (areaList != null && areaList.size() > 0
				&& !areaList.contains(selectedArea)) {
			selectedArea = (String) areaList.get(0);
		}
	}

	/**
	 * 设置选中的省市区
	 */
	public void setSelectedLocation(String selectedProvinceTemp,
			String selectedCityTemp, String selectedAreaTemp) {
		// Null or empty arguments leave the earlier value in place, so a caller can set only the
		// province.
		if (selectedProvinceTemp != null && selectedProvinceTemp.length() > 0) {
			this.selectedProvince = selectedProvinceTemp;
		}

		if (selectedCityTemp != null && selectedCityTemp.length() > 0) {
			this.selectedCity = selectedCityTemp;
		}

		if (selectedAreaTemp != null && selectedAreaTemp.length() > 0) {
			this.selectedArea = selectedAreaTemp;
		}
	}

	/**
	 * 省字符数组中查找指定省索引
	 */
	public int indexOfProvince(String content) {
		// index always equals i, so a match returns its list position. On no match the selection
		// becomes 广东省 and 19 is returned without a lookup, so the wheel and selectedProvince agree
		// only if that position holds that name.
		int index = 0;
		int length = provinceList.size();
		int i = 0;
		while (i < length) {
			if (content.equals(provinceList.get(i))) {
				return index;
			}
			index++;
			i++;
		}
		selectedProvince = "广东省";
		index = 19;
		return index;
	}

	/**
	 * 市字符数组中查找指定市索引
	 */
	public int indexOfCity(String content) {
		// No match sets selectedCity to 深圳市 but returns 0, the first city's position.
		int index = 0;
		int length = cityList.size();
		int i = 0;
		while (i < length) {
			if (content.equals(cityList.get(i))) {
				return index;
			}
			index++;
			i++;
		}
		selectedCity = "深圳市";
		index = 0;
		return index;
	}

	/**
	 * 区字符数组中查找指定区索引
	 */
	public int indexOfArea(String content) {
		// No match sets selectedArea to 南山区 but returns 0, the first district's position.
		int index = 0;
		int length = areaList.size();
		int i = 0;
		while (i < length) {
			if (content.equals(areaList.get(i))) {
				return index;
			}
			index++;
			i++;
		}
		selectedArea = "南山区";
		index = 0;
		return index;
	}

	/**
	 * 省份变化后刷新市区列表
	 */
	private void onProvinceChanged() {
		// Reads the name from the adapter, since the wheel has already moved and selectedProvince
		// still holds the old value.
		String strProvince = (String) provinceAdapter
				.getItemText(provinceWheel.getCurrentItem());

		// 剥离港澳台前2个字符
		if ((strProvince.indexOf("香港") != -1)
				|| (strProvince.indexOf("澳门") != -1)
				|| (strProvince.indexOf("台湾") != -1)) {

			// Undoes the 中国 prefix added in parseCityJson, because provinceCityMap is keyed by the
			// raw name: "中国" + p gives p again after substring(2).
			strProvince = strProvince.substring(2, strProvince.length());
			System.out.println("strProvince:" + selectedProvince);
		}
		// 在此更新选中的省
		selectedProvince = strProvince;
		highlightSelected(selectedProvince, provinceAdapter);

		String[] cities = (String[]) provinceCityMap.get(selectedProvince);
		// A province without a c array has no map entry; a single empty string keeps the city
		// wheel non-empty and skips the 广东省 fallback in updateCityList.
		if (cities == null) {
			cities = new String[] { "" };
		}
		updateCityList(cities);
		// A new adapter is built because cityList was refilled in place; resetting to item 0 and
		// calling onCityChanged carries the change down to the districts.
		cityAdapter = new TimeWheelAdapter(context, cityList, 0, textSize,
				selectedTextSize);
		cityWheel.setViewAdapter(cityAdapter);
		cityWheel.setCurrentItem(0);

		onCityChanged();
	}

	/**
	 * Takes the city at the wheel's current item, which onProvinceChanged has just set to 0, and
	 * rebuilds the district wheel for it.
	 */
	private void onCityChanged() {
		// 在此更新选中的市
		selectedCity = (String) cityAdapter.getItemText(cityWheel
				.getCurrentItem());
		highlightSelected(selectedCity, cityAdapter);

		String[] areas = (String[]) cityAreaMap.get(selectedCity);
		if (areas == null) {
			areas = new String[] { "" };
		}
		// 在此更新选中的区
		selectedArea = areas[0];
		// selectedArea is set to the first district before the refill, so the contains check in
		// updateAreaList keeps it.
		updateAreaList(areas);
		areaAdapter = new TimeWheelAdapter(context, areaList, 0, textSize,
				selectedTextSize);
		areaWheel.setViewAdapter(areaAdapter);
		areaWheel.setCurrentItem(0);
	}

	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Wheels are matched by reference to decide which level changed.
		if (wheel == provinceWheel) {
			onProvinceChanged();
		} else if (wheel == cityWheel) {
			onCityChanged();
		} else if (wheel == areaWheel) {
			String area = selectedArea = (String) areaAdapter.getItemText(wheel
					.getCurrentItem());
			selectedArea = cityAreaMap.get(selectedCity)[newValue];
			highlightSelected(area, areaAdapter);
		}
	}

	/**
	 * Reads the whole asset into a buffer sized by available() and decodes each chunk as GBK; on
	 * an I/O or JSON error the stack trace is printed and cityJson is not set.
	 */
	private void loadCityJson() {
		try {
			StringBuffer json = new StringBuffer();
			InputStream inputStream = context.getAssets().open("city.json");
			byte[] b = new byte[inputStream.available()];
			int len = 0;
			while ((len = inputStream.read(b)) != -1) {
				json.append(new String(b, 0, len, "gbk"));
			}
			inputStream.close();
			this.cityJson = new JSONObject(json.toString());
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} catch (JSONException je) {
			je.printStackTrace();
		}
	}

	private void parseCityJson() {
		try {
			// Expects citylist entries with province name p, optional cities c, each with name n
			// and optional districts a, each with name s.
			JSONArray jsonArray = cityJson.getJSONArray("citylist");
			provinces = new String[jsonArray.length()];

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject item = (JSONObject) jsonArray.getJSONObject(i);
				String p = item.getString("p");
				// 港澳台前加上'中国'两个字
				if ((p.indexOf("香港") != -1) || (p.indexOf("澳门") != -1)
						|| (p.indexOf("台湾") != -1)) {
					// Only the display array gets the prefix; the map below is keyed by the raw p.
					provinces[i] = "中国" + p;
				} else
					provinces[i] = p;

				// 没有市列表的省跳过
				JSONArray cityJsonArray;
				try {
					cityJsonArray = item.getJSONArray("c");
				} catch (Exception e) {
					// A province without c keeps its name in provinces but gets no provinceCityMap
					// entry.
					continue;
				}
				String[] cities = new String[cityJsonArray.length()];

				for (int j = 0; j < cityJsonArray.length(); j++) {
					JSONObject city = (JSONObject) cityJsonArray
							.getJSONObject(j);
					String cityName = city.getString("n");
					cities[j] = cityName;

					// 没有区列表的市跳过
					JSONArray areaJsonArray;
					try {
						areaJsonArray = city.getJSONArray("a");
					} catch (Exception e) {
						// A city without a keeps its slot in cities but gets no cityAreaMap entry;
						// cities of the same name in different provinces share one key, and the
						// later put wins.
						continue;
					}
					String[] areas = new String[areaJsonArray.length()];

					for (int k = 0; k < areaJsonArray.length(); k++) {
						JSONObject area = areaJsonArray
								.getJSONObject(k);
						String areaName = area.getString("s");
						areas[k] = areaName;
					}
					cityAreaMap.put(cityName, areas);
				}
				provinceCityMap.put(p, cities);
			}
		} catch (JSONException je) {
			je.printStackTrace();
		}
		// Drops the parsed tree once the maps are built, even after a JSON error, since only the
		// arrays and maps are read afterwards.
		cityJson = null;
	}

	/**
	 * Compares content with the text of each view the adapter reports, colouring the exact match
	 * red_ee and the rest gray_BC at a fixed 16sp; every view must be a TextView for the cast.
	 */
	public void highlightSelected(String content, TimeWheelAdapter adapter) {
		ArrayList<View> arrayList = adapter.getViews();
		int size = arrayList.size();
		for (int i = 0; i < size; i++) {
			TextView textView = (TextView) arrayList.get(i);
			String wheelItem = textView.getText().toString();
			if (content.equals(wheelItem)) {
				textView.setTextSize(16.0F);
				textView.setTextColor(context.getResources().getColor(
						R.color.red_ee));
			} else {
				textView.setTextSize(16.0F);
				textView.setTextColor(context.getResources().getColor(
						R.color.gray_BC));
			}
		}
	}

	public void setOnAddressChosenListener(
			OnAddressChosenListener addressChosenListener) {
		this.listener = addressChosenListener;
	}

	public interface OnAddressChosenListener {
		// 点击回调事件
		public void onAddressChosen(String prov, String city, String area);
	}

	@Override
	public void onClick(View v) {
		// The listener receives the current selection before the dialog closes; with no listener,
		// confirm just closes.
		if (v == sureView) {
			if (listener != null) {
				listener.onAddressChosen(selectedProvince, selectedCity,
						selectedArea);
			}
			dismiss();
		} else if (v == cancelView) {
			dismiss();
		} else if (v != layout) {
			// 点击内容区域不关闭
			dismiss();
		}

	}
}
