/*
 * Shows a person's medal page: a header with avatar, nickname, worn medal and medal counts, and a
 * tab for each medal category that pages through list fragments. initData asks UserMedalPresenter
 * to load data for personUid, and the results come back through showMedalIndex and showMedalTabs.
 * The collapsing app bar's offset switches the top bar between transparent and opaque. A
 * medal-wear EventMessage, which WearMedalActivity posts after a successful wear, updates the worn
 * medal image. tabNames is shared by showMedalTabs, the pager adapter and the tab mediator. Each
 * page's medal type is read from the presenter's getTabBars at the same index, so both lists must
 * be in the same order.
 */
package com.dorlenia.user.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.StatusBarUtils;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.basebean.resp.RespMedalIndex;
import com.dorlenia.basebean.resp.RespMedalTabBar;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.user.R;
import com.dorlenia.user.contract.UserMedalContract;
import com.dorlenia.user.presenter.UserMedalPresenter;

import com.dorlenia.user.databinding.UserMedalBinding;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.dorlenia.common.callback.LoginNavigationCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.rx.ObservableWrapper;

@Route(path = "/user/UserMedalActivity")
public class UserMedalActivity extends BaseBindingActivity<UserMedalBinding, UserMedalContract.IView, UserMedalPresenter>
        implements UserMedalContract.IView {
    /**
     * Read by the index load, by every tab fragment under "key_person_uid", and by the poster
     * route under "key_activity_id".
     */
    @Autowired(name = "key_person_uid")
    public String personUid;

    public TabLayoutMediator tabLayoutMediator;
    public List<String> tabNames;
    /**
     * Pixel height used as the scale for the app bar offset: the 9:16 background height plus
     * dp_20.
     */
    public int expandedHeight;
    /**
     * Set only when the index reports a worn medal cover. Until then it stays null and is passed
     * that way to WearMedalActivity. getEvent does not change it.
     */
    public String smallMedalUrl;

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();
        // Lets the content draw behind the status bar, so topBar is padded by the status bar
        // height to keep its contents below it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        viewBinding.topBar.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0);

        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) viewBinding.backgroundImage.getLayoutParams();
        // Gives the header image a 16:9 shape using integer arithmetic. For example, a width of
        // 1080 gives 9720 / 16 = 607 px.
        params.height = ScreenUtils.getScreenWidth() * 9 / 16;
        viewBinding.backgroundImage.setLayoutParams(params);

        expandedHeight = ScreenUtils.getScreenWidth() * 9 / 16 + ResourceUtils.getDimen(R.dimen.dp_20);
    }

    @Override
    public boolean isNeedUpdateStatusBar() {
        return false;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setToolbarVisible(View.GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        viewBinding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout, verticalOffset) -> {
            // verticalOffset is 0 when expanded and grows more negative as the bar collapses.
            // Doubling it makes the bar opaque after half of expandedHeight has been scrolled. For
            // example, with expandedHeight 660, an offset of -330 gives 660 / 660 = 1.0, which
            // shows the dark bar and the title.
            float i = Math.abs(verticalOffset * 2) / (float) expandedHeight;
            if (i < 1.0f) {
                viewBinding.topBar.setBackgroundColor(Color.TRANSPARENT);
                viewBinding.topBarTitle.setVisibility(View.GONE);
            } else {
                viewBinding.topBar.setBackgroundColor(ResourceUtils.getColor(R.color.c9_dark));
                viewBinding.topBarTitle.setVisibility(View.VISIBLE);
            }
        });
        // throttleFirst keeps only the first click in each one-second window, so a double tap
        // cannot fire twice. The same pattern is used for the other buttons.
        ObservableWrapper.clicks(viewBinding.backButton).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle())
                .subscribe(o -> {
                    finish();
                });

        viewBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Swiping to a page also selects the tab with the same index.
                super.onPageSelected(position);
                if (position <= viewBinding.tabLayout.getChildCount()) {
                    viewBinding.tabLayout.selectTab(viewBinding.tabLayout.getTabAt(position));
                }
            }
        });

        // Passes the currently worn cover so WearMedalActivity can show it. The value is null if
        // no worn cover has been loaded.
        ObservableWrapper.clicks(viewBinding.wearMedalButton).throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(o -> ARouter.getInstance().build("/user/WearMedalActivity")
                        .withString("key_small_medal", smallMedalUrl)
                        .navigation());

        ObservableWrapper.clicks(viewBinding.posterButton).throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(o -> {
                    // The person's uid travels under "key_activity_id". LoginNavigationCallback
                    // receives the navigation outcome.
                    ARouter.getInstance().build("/user/MyMedalPosterActivity")
                            .withString("key_activity_id", personUid)
                            .navigation(activity, new LoginNavigationCallback());
                });
    }

    @Override
    public void initData() {
        super.initData();
        // Data loading starts here. The page stays empty until the presenter answers.
        getPresenter().loadMedalIndex(personUid);
    }

    @Override
    public UserMedalBinding getViewBinding() {
        return UserMedalBinding.inflate(getLayoutInflater());
    }

    @Override
    public UserMedalPresenter createPresenter() {
        return new UserMedalPresenter();
    }

    @Override
    public UserMedalContract.IView createView() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(EventMessage eventMessage) {
        // 136: event code of a changed worn medal
        if (eventMessage.getCode() == EventType.TYPE_MEDAL_WEAR) {//更新戴的勋章
            // Only a non-empty String shows a cover. An empty string, such as the one
            // WearMedalActivity posts after a medal is removed, hides the image, and so do null
            // and any other type.
            if (eventMessage.getData() instanceof String && !TextUtils.isEmpty((String) eventMessage.getData())) {
                viewBinding.wornMedalImage.setVisibility(View.VISIBLE);
                ImageLoaderHelper.normalImage((String) eventMessage.getData(), viewBinding.wornMedalImage);
            } else {
                viewBinding.wornMedalImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showMedalTabs(List<RespMedalTabBar> tabBars) {
        // On a repeated call, the old names and tabs are removed first so that names are not
        // appended twice.
        if (tabNames != null && tabNames.size() > 0) {//删除内容
            tabNames.clear();
            viewBinding.tabLayout.removeAllTabs();
        }
        if (tabNames == null) {
            tabNames = new ArrayList<>();
        }
        // Tab order follows tabBars. createFragment looks up the medal type by the same position
        // in the presenter's list.
        for (RespMedalTabBar tabBar : tabBars) {
            tabNames.add(tabBar.getName());
        }

        // A new adapter on each call recreates every page. It must be set before attach, because
        // TabLayoutMediator.attach throws if the ViewPager2 has no adapter.
        MedalTabPagerAdapter adapter = new MedalTabPagerAdapter(this);
        viewBinding.viewPager.setAdapter(adapter);
        tabLayoutMediator = new TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Reads tabNames at configure time, so the list must already hold every name when
                // attach runs.
                tab.setText(tabNames.get(position));
            }
        });
        tabLayoutMediator.attach();

    }

    @Override
    public void showMedalIndex(RespMedalIndex respMedalIndex) {
        // When is_others_angle is 1, both the wear and poster buttons are hidden. When medal_count
        // is present, the later check decides the wear button's visibility again.
        viewBinding.wearMedalButton.setVisibility(respMedalIndex.getIs_others_angle() == 1 ? View.GONE : View.VISIBLE);
        viewBinding.posterButton.setVisibility(respMedalIndex.getIs_others_angle() == 1 ? View.GONE : View.VISIBLE);
        ImageLoaderHelper.circlePhoto(respMedalIndex.getProfile_image(), viewBinding.avatarImage, null, false);
        // An empty background URL leaves the current background image unchanged.
        if (!TextUtils.isEmpty(respMedalIndex.getBackground_image())) {
            ImageLoaderHelper.normalImage(respMedalIndex.getBackground_image(), viewBinding.backgroundImage);
        }
        viewBinding.nicknameText.setText(respMedalIndex.getNickname());

        // A null show_medal leaves the worn image's visibility and smallMedalUrl as they were.
        if (respMedalIndex.getShow_medal() != null) {
            if (!TextUtils.isEmpty(respMedalIndex.getShow_medal().getCover_1())) {
                viewBinding.wornMedalImage.setVisibility(View.VISIBLE);
                smallMedalUrl = respMedalIndex.getShow_medal().getCover_1();
                ImageLoaderHelper.normalImage(respMedalIndex.getShow_medal().getCover_1(), viewBinding.wornMedalImage);
            } else {
                viewBinding.wornMedalImage.setVisibility(View.GONE);
            }
        }

        if (respMedalIndex.getMedal_count() != null) {
            viewBinding.medalCountTitleText.setText(respMedalIndex.getMedal_count().getTitle());
            viewBinding.medalPossessingText.setText(String.valueOf(respMedalIndex.getMedal_count().getPossessing()));
            // Shown after the possessed count, so possessing 3 and total 12 read as "3" and "/12".
            viewBinding.medalTotalText.setText(String.format("/%s", respMedalIndex.getMedal_count().getTotal()));
            // Overrides the earlier setting: the wear button shows only when at least one medal is
            // possessed and is_others_angle is exactly 0. For example, possessing 0 hides it even
            // in one's own view.
            viewBinding.wearMedalButton.setVisibility(respMedalIndex.getMedal_count().getPossessing() > 0 && respMedalIndex.getIs_others_angle() == 0 ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Supplies one page per entry in tabNames. Each page is a medal list fragment built through
     * its ARouter route.
     */
    public class MedalTabPagerAdapter extends FragmentStateAdapter {
        public MedalTabPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return (Fragment) ARouter.getInstance().build("/user/MedalListFragment")
                    .withString("key_person_uid", personUid)
                    .withInt("key_medal_type", getPresenter().getTabBars() != null && getPresenter().getTabBars().size() > 0 ? getPresenter().getTabBars().get(position).getType() : 0)
                    .navigation();
        }

        @Override
        public int getItemCount() {
            // Reports zero pages until showMedalTabs has filled tabNames.
            return null == tabNames ? 0 : tabNames.size();
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Caches as many page views as there are tabs, so swiping back does not rebind them.
            // tabNames is non-null here because the adapter is only created after the list is
            // filled.
            recyclerView.setItemViewCacheSize(tabNames.size());
        }

    }
}
