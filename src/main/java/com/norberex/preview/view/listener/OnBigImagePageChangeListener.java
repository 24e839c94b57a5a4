/*
 * Page-change callbacks with the same three signatures as ViewPager's OnPageChangeListener: scroll
 * progress, selection and scroll state.
 */
package com.norberex.preview.view.listener;

public interface OnBigImagePageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
