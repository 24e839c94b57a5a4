/*
 * Resizes a ListView so its layout height equals the summed heights of all its rows plus the
 * dividers between them.
 */
package cn.dradaria.bbs.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtil {
	/**
	 * 动态设置ListView的高度
	 * 
	 * @param listView
	 */
	public static void setListViewHeight(ListView listView) {
		try {
			// 获取ListView对应的Adapter
			ListAdapter py = listView.getAdapter();
			if (py != null) {
				int totalHeight = 0;
				for (int i = 0; i < py.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
					View listItem = py.getView(i, null, listView);
					// measure(0, 0) passes UNSPECIFIED for both sizes, so each row reports its
					// natural height whatever the list width.
					listItem.measure(0, 0); // 计算子项View 的宽高
					totalHeight += listItem.getMeasuredHeight();
				}

				ViewGroup.LayoutParams params = listView.getLayoutParams();
				int pyHeight = listView.getDividerHeight();
				// Three rows of 50 px with a 2 px divider give 150 + 2 × 2 = 154; with no rows the
				// count minus one subtracts one divider.
				params.height = totalHeight + (pyHeight * (py.getCount() - 1)); // listView.getDividerHeight()获取子项间分隔符占用的高度
				// params.height最后得到整个ListView完整显示需要的高度
				listView.setLayoutParams(params);
			}
		} catch (Exception e) {
			System.out.println("listview util 异常："+e.toString());
		}
	}
}
