/*
 * Shows a four-page swipeable intro of banner images with a row of dot indicators and an enter
 * button that appears only on the last page. onCreate calls initViews before initPages, because
 * initPages sets the adapter on the ViewPager that initViews looks up and builds dots inside the
 * indicator layout it finds. The page-change callbacks share imageViews, lastPageSelected and the
 * dots. onPageSelected records whether the last page is current and repaints the dots, while the
 * scroll callbacks hide the button during a drag and show it again when the pager rests on the
 * last page. Tapping the button leaves through exitGuide.
 */
package cn.dradaria.bbs.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener{

    //viewpage的所有页
    private ViewPager viewPager;
    List<ImageView> imageViews;//list取代数组
    private TextView enterButton;
    private int[] imageResIds ;
    /**
     * Set only by onPageSelected and read when the scroll state becomes settling, so the button is
     * shown again only if the last page is the selected one.
     */
    private Boolean lastPageSelected = false;
    /**
     * guide 中的小圆点指示器
     */
    private LinearLayout indicatorLayout;

    //按钮及事件
    private void initViews() {
        viewPager = castView(ViewPager.class,R.id.viewpager);
        enterButton = castView(TextView.class,R.id.enter_btn);
        viewPager.setOnPageChangeListener(this);
        enterButton.setOnClickListener(this);
        indicatorLayout = (LinearLayout)findViewById(R.id.ll_guide_indicator);
    }
    private void initPages() {
        //指导页图片
        imageResIds  = new int[]{R.drawable.banner_01, R.drawable.banner_02,
                R.drawable.banner_03,R.drawable.banner_04};
        imageViews = new ArrayList<>();
        //遍历所有指导页
        for (int i = 0; i < imageResIds.length; i++) {
           ImageView  view = new ImageView(this);
            view.setImageResource(imageResIds[i]);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViews.add(view);
        }
        //设置适配器
        GuidePagerAdapter adapter = new GuidePagerAdapter(this);
        viewPager.setAdapter(adapter);
        //初始化圆点
        initIndicators();
    }

    //跳过指导图标，返回
    private void exitGuide() {
        // Opened by the splash screen ("act" "we"), which has finished: the guide leads on to the tabs.
        if ("we".equals(getIntent().getStringExtra("act"))) {
            startActivity(new Intent(this, cn.dradaria.bbs.ui.activity.NavActivity.class));
        }
        finish();
    }

    private void initIndicators() {
        //清除所有圆点
        indicatorLayout.removeAllViews();
        //添加圆点
        for (int i = 0; i <imageResIds.length ; i++) {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.indicator_normal);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(36, 36);
            if (i != 0) {
                //前一个圆点和后一个的距离
                params.leftMargin = 48;
            }else {
                view.setBackgroundResource(R.drawable.indicator_pos);
            }
            //添加圆点和设置圆点的距离
            indicatorLayout.addView(view, params);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onClick(View v) {
        // A reference comparison is enough because the enter button is the only view given this
        // listener.
        if (v == enterButton){
            exitGuide();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        initPages();
    }
    ///监听viewpage状态变化
    @Override
    public void onPageScrollStateChanged(int state) {
        // Hiding on drag makes the button vanish as soon as the user starts leaving the last page,
        // before any new page is selected.
        if (state == ViewPager.SCROLL_STATE_DRAGGING){
            //滑动页面时候，隐藏最后一页按钮
            enterButton.setVisibility(View.GONE);
        }else if (state == ViewPager.SCROLL_STATE_SETTLING) {
            if (lastPageSelected)
                //在滑动结束后，重新显示最后一页按钮
                enterButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // Zero offset pixels means the pager rests exactly on that page. With four images, the
        // button appears at position 3 once no partial scroll remains.
        if (position == imageViews.size() - 1 && positionOffsetPixels == 0){
            //当滚动到最后一页的时候，显示按钮
            enterButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageSelected(int position) {

        if (position == imageViews.size() - 1){
            //记录是否在最后一页，用于viewpage中滚动状态变化的判断
            enterButton.setVisibility(View.VISIBLE);
            lastPageSelected = true;
        }else {
            lastPageSelected = false;
            enterButton.setVisibility(View.GONE);
        }
        // Exactly one dot gets the selected drawable: for position 2 the third dot is marked and
        // the other three are reset.
        int childCount = indicatorLayout.getChildCount();
        for (int i = 0; i <childCount ; i++) {
            View childView = indicatorLayout.getChildAt(i);
            childView.setBackgroundResource(
                    position == i? R.drawable.indicator_pos :R.drawable.indicator_normal);
        }



    }


}
