/*
 * Runs the combined search screen. A search bar sits above one container that holds a hot-words
 * fragment and a results fragment, plus a suggestion row that echoes the typed keyword. Typing
 * switches between hot words and the suggestion row. Submitting, or tapping the suggestion, posts
 * an EventBus message that this activity receives in onEvent. onEvent stores history for logged-in
 * users and calls performSearch, which shows the results fragment and tells it what to search. The
 * scan button asks for camera permission, starts the barcode scanner, and onActivityResult routes
 * on the scanned JSON type. initView must create both fragments before any showFragment call.
 */
package com.dorlenia.home.search.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.util.StatusBarUtils;
import com.norberex.basecore.util.SpHelper;
import com.norberex.zxing.zxing.android.CaptureActivity;
import com.norberex.zxing.zxing.bean.ZxingConfig;
import com.dorlenia.basebean.bean.ScanInfoBean;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.common.widget.searchview.OnCancelClickListener;
import com.dorlenia.common.widget.searchview.OnInputChangeListener;
import com.dorlenia.common.widget.searchview.OnSearchClearListener;
import com.dorlenia.home.R;
import com.dorlenia.home.search.contract.AllSearchContracts;
import com.dorlenia.home.search.presenter.AllSearchPresenter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

import com.dorlenia.home.databinding.AllSearchBinding;

import com.norberex.basecore.util.CacheManager;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import com.dorlenia.common.event.EventBusHelper;

import com.norberex.basecore.util.GsonUtils;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;

import com.norberex.basecore.util.ResourceUtils;

/**
 * Description：综合搜索页面
 * <br>
 */
@Route(path = "/home/AllSearchActivity")
public class AllSearchActivity extends BaseBindingActivity<AllSearchBinding, AllSearchContracts.IView, AllSearchPresenter>
    implements AllSearchContracts.IView, View.OnClickListener
{
    /**
     * Filled from the intent. The value 0 selects the home history key and 2 the product history
     * key in onEvent, and both fragments receive it to choose their layout. Any other value stores
     * no history.
     */
    @Autowired(name = "key_home_search_type")
    public int searchType;

    /**
     * Used as the input hint, and searched as the default word when the search key is pressed on a
     * completely empty input.
     */
    @Autowired(name = "key_home_search_result")
    public String searchResult;

    /**
     * Only read for default-word searches. When non-empty it must be a decimal integer, because
     * performSearch parses it with Integer.parseInt.
     */
    @Autowired(name = "key_home_search_category")
    public String searchCategory;

    // 保存当前的fragment
    public Fragment currentFragment;
    public HotSearchFragment hotSearchFragment;
    public ContentSearchFragment contentSearchFragment;
    /**
     * Holds the latest raw input text, spaces included. It starts as an empty string so the trim()
     * calls in the listeners never run on null.
     */
    public String keyword = "";
    /**
     * Pairs the scanner launch in onClick with its result in onActivityResult.
     */
    public int scanRequestCode = 111;

    @Override
    public void initListener()
    {
        super.initListener();
        viewBinding.contentLayout.setOnClickListener(this);
        viewBinding.scanButton.setOnClickListener(this);
        viewBinding.backButton.setOnClickListener(this);
        viewBinding.searchKeywordText.setOnClickListener(this);
        viewBinding.searchView.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                KeyboardUtils.showSoftInput(viewBinding.searchView);
                viewBinding.searchView.getFocus();
            }
        }, 500);

        // 点击取消按钮
        viewBinding.searchView.setOnCancelClickListener(new OnCancelClickListener()
        {
            @Override
            public void onClickListener(View v)
            {
                finish();
            }
        });

        // 点击「清除」回调
        viewBinding.searchView.setOnSearchClearListener(new OnSearchClearListener()
        {
            @Override
            public void onClearListener(View v)
            {
                // Clearing the input returns to hot words, which also hides the back button and
                // the suggestion row.
                showFragment(hotSearchFragment);
            }
        });

        // 监听输入框内容并显示
        viewBinding.searchView.setOnInputChangeListener(new OnInputChangeListener()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Updated on every change, so the editor action and the suggestion tap always post
                // the current text.
                keyword = s.toString();
                // Whitespace-only input counts as empty here, so "  " brings back hot words
                // instead of the suggestion row.
                if (TextUtils.isEmpty(keyword.trim()))
                {
                    showFragment(hotSearchFragment);
                } else
                {
                    // null asks showFragment for the suggestion row. It only commits a transaction
                    // the first time the row appears, but the echoed text is refreshed on every
                    // keystroke.
                    showFragment(null);
                    viewBinding.searchKeywordText.setText(keyword);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        viewBinding.searchView.getInputView().setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Handles both the soft keyboard's search action and a hardware Enter. The event
                // is null for plain IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                {
                    // There are three outcomes. Text with visible characters posts a keyword
                    // search. Whitespace only, such as "  ", shows a toast and posts nothing. A
                    // truly empty input searches the hint word. All three return true so the
                    // editor does no further handling.
                    if (!TextUtils.isEmpty(keyword.trim()))
                    {
                        EventBusHelper.getDefault().post(new EventMessage<>(EventType.TYPE_SEARCH_KEY_STATUS, keyword));
                    } else if (!TextUtils.isEmpty(keyword))
                    {
                        ToastUtils.showShort(ResourceUtils.getString(R.string.search_content_is_empty));
                    } else
                    {
                        EventBusHelper.getDefault().post(new EventMessage<>(EventType.TYPE_SEARCH_KEY_DEFAULT_STATUS, searchResult));
                    }
                    return true;
                }
                // Any other editor action is left to the default handling.
                return false;
            }
        });
    }

    @Override
    public AllSearchBinding getViewBinding()
    {
        return AllSearchBinding.inflate(getLayoutInflater());
    }

    @Override
    public AllSearchPresenter createPresenter()
    {
        return new AllSearchPresenter();
    }

    @Override
    public AllSearchContracts.IView createView()
    {
        return this;
    }

    @Override
    public void initView()
    {
        super.initView();
        setToolbarVisible(View.GONE);
        // 获取状态栏高度填充
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewBinding.searchBarLayout.getLayoutParams();
        // The toolbar is hidden, so the search bar gets a top margin equal to the status bar
        // height to sit below it.
        params.topMargin = StatusBarUtils.getStatusBarHeight(this);
        viewBinding.searchBarLayout.setLayoutParams(params);

        // Both fragments must exist before addFragments and before any listener calls
        // showFragment, which dereferences them.
        hotSearchFragment = HotSearchFragment.newInstance(searchType);
        contentSearchFragment = ContentSearchFragment.newInstance(searchType);

        // addFragments shows currentFragment, so the screen opens on hot words.
        currentFragment = hotSearchFragment;
        addFragments();

        viewBinding.searchView.setCancelText(ResourceUtils.getString(R.string.common_cancel));
        // The hint is replaced only when a default word was passed in.
        if (searchResult != null)
            viewBinding.searchView.setHintText(searchResult);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == scanRequestCode && data != null)
        {
            ScanInfoBean bean = null;
            // Malformed or missing JSON makes GsonUtils throw or return null. Both are treated as
            // no result, and the method returns quietly.
            try
            {
                bean = GsonUtils.fromJson(data.getStringExtra("codedContent"), ScanInfoBean.class);
            } catch (RuntimeException e)
            {
                bean = null;
            }
            if (bean == null)
                return;
            // Any type other than "login" opens a detail page through the login service, using the
            // scanned type and content id. The "login" type opens the scan result screen with the
            // scanned code.
            if (!TextUtils.equals("login", bean.getType()))
            {
                ILoginService loginService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
                loginService.goDetailNavigation(activity, bean.getType(), "", bean.getContentId());
            } else
            {
                ARouter.getInstance().build("/user/ScanResultActivity")
                        .withString("key_scan_code", bean.getCode()).navigation();
            }
        }
    }

    @SuppressLint("AutoDispose")
    @Override
    public void onClick(View v)
    {
        // Views are matched by identity against the bound views, and a click on any other view
        // does nothing.
        if (v == viewBinding.contentLayout)
        {
            // Tapping the content area only drops focus from the search input.
            viewBinding.searchView.lostFocus();
        } else if (v == viewBinding.backButton)
        {
            showFragment(hotSearchFragment);
        } else if (v == viewBinding.searchKeywordText)
        {
            // The suggestion row is visible only while the keyword has visible characters, so this
            // posts the same event as a valid keyboard search.
            EventBusHelper.getDefault().post(new EventMessage<>(EventType.TYPE_SEARCH_KEY_STATUS, keyword));
        } else if (v == viewBinding.scanButton)
        {
            XXPermissions.with(activity).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback()
            {
                @Override
                public void onGranted(List<String> permissionsGranted, boolean all)
                {
                    // all is false if only part of the request was granted. That case is treated
                    // like a denial: the app settings open and a toast explains.
                    if (all)
                    {
                        Intent intent = new Intent(activity, CaptureActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        // The scanner frame uses color c1, and the preview is not full screen. The
                        // config travels to CaptureActivity as the "zxingConfig" extra.
                        config.setReactColor(R.color.c1);
                        // 设置为true的时候,surfaceView全屏显示
                        config.setFullScreenScan(false);
                        intent.putExtra("zxingConfig", config);
                        startActivityForResult(intent, scanRequestCode);
                    } else
                    {
                        // The "package:" URI opens this app's own details page in system settings.
                        // The new-task flag launches it as a separate task.
                        Uri uri = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        ToastUtils.showShort(ResourceUtils.getString(R.string.no_camera_permission));
                    }
                }

                @Override
                public void onDenied(List<String> permissionsDenied, boolean never)
                {
                    // Every denial, including a permanent one, goes to the same settings page with
                    // the same toast.
                    Uri uri = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    ToastUtils.showShort(ResourceUtils.getString(R.string.no_camera_permission));
                }
            });
        }
    }

    /**
     * Adds both fragments to container fl, hides the results fragment and shows currentFragment.
     * commitNowAllowingStateLoss applies this at once, so later showFragment calls can hide and
     * show them right away. It must run only once, because adding an already-added fragment
     * throws.
     */
    public final void addFragments()
    {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl, hotSearchFragment);
        transaction.add(R.id.fl, contentSearchFragment);

        transaction.hide(contentSearchFragment);
        transaction.show(currentFragment);
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * 切换fragment
     *
     * @param fragment fragment
     */
    public final void showFragment(Fragment fragment)
    {
        // The transaction is opened up front but committed only inside a matching branch. A
        // non-null argument of any other type changes nothing.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //显示输入提示
        if (fragment == null)
        {
            // Committing only when the row is hidden means further keystrokes cause no repeated
            // hide transactions.
            if (viewBinding.suggestionLayout.getVisibility() == View.GONE)
            {
                viewBinding.suggestionLayout.setVisibility(View.VISIBLE);
                transaction.hide(hotSearchFragment);
                transaction.hide(contentSearchFragment);
                transaction.commitNowAllowingStateLoss();
            }
            return;
        }
        //显示热词fragment
        if (fragment instanceof HotSearchFragment)
        {
            // Hot-words mode shows the scan button, hides the back button and puts focus back on
            // the input.
            currentFragment = hotSearchFragment;
            viewBinding.suggestionLayout.setVisibility(View.GONE);
            viewBinding.backButton.setVisibility(View.GONE);
            viewBinding.scanButton.setVisibility(View.VISIBLE);
            viewBinding.searchView.getFocus();
            transaction.hide(contentSearchFragment);
            transaction.show(hotSearchFragment);
            transaction.commitNowAllowingStateLoss();
        }
        //显示搜索结果页面
        if (fragment instanceof ContentSearchFragment)
        {
            // Results mode shows the back button and hides the scan button. Focus is dropped after
            // the commit so the keyboard goes away.
            currentFragment = contentSearchFragment;
            viewBinding.suggestionLayout.setVisibility(View.GONE);
            viewBinding.backButton.setVisibility(View.VISIBLE);
            viewBinding.scanButton.setVisibility(View.GONE);
            transaction.hide(hotSearchFragment);
            transaction.show(contentSearchFragment);
            transaction.commitNowAllowingStateLoss();
            viewBinding.searchView.lostFocus();
        }
    }

    /**
     * 具体搜索逻辑
     *
     * @param enterType 是否搜索提示词
     * @param s 搜索词
     */
    public final void performSearch(boolean enterType, String s)
    {
        // setText fires onTextChanged, which updates keyword and shows the suggestion row. Calling
        // showFragment on the next line hides that row again. In the reverse order the row would
        // stay visible over the results.
        viewBinding.searchView.getInputView().setText(s);
        showFragment(contentSearchFragment);
        // With a category, search gets the parsed category and a reset. Otherwise showFragment has
        // just made the results fragment current, so search gets -1 without a reset and refreshes
        // the tab already showing.
        if (enterType && !TextUtils.isEmpty(searchCategory))
        {
            contentSearchFragment.search(s, Integer.parseInt(searchCategory), true);
        } else if (currentFragment instanceof ContentSearchFragment)
        {
            contentSearchFragment.search(s, -1, false);
        } else
        {
            contentSearchFragment.search(s, -1, true);
        }
        viewBinding.searchView.lostFocus();
    }

    @Override
    public boolean isEventBusEnable()
    {
        return true;
    }

    @Override
    public boolean isRouterEnable()
    {
        return true;
    }

    // 32: 搜索输入词, 38: 搜索提示词
    @Subscribe
    public void onEvent(EventMessage message)
    {
        if (message.getCode() == EventType.TYPE_SEARCH_KEY_STATUS)
        {
            // History is stored only when the "is_login" preference equals 2. The search on the
            // last line of this branch runs whatever that value is.
            if (SpHelper.getInstance().getValue("is_login", 0) == 2)
            {
                List<String> lists = null;
                if (searchType == 0)
                {
                    lists = (List<String>) CacheManager.getInstance().get("key_preferences_home_search_history");
                } else if (searchType == 2)
                {
                    lists = (List<String>) CacheManager.getInstance().get("key_preferences_product_search_history");
                }
                if (lists == null)
                    lists = new ArrayList<>();
                // The new word is appended, then passed through a LinkedHashSet that keeps each
                // word's first position. For example, ["a","b"] plus "a" becomes ["a","b","a"] and
                // then ["a","b"], so a repeated word does not move to the end.
                lists.add((String) message.getData());

                Set set = new LinkedHashSet();
                set.addAll(lists);
                lists.clear();
                lists.addAll(set);
                if (searchType == 0)
                {
                    CacheManager.getInstance().put("key_preferences_home_search_history", lists);
                } else if (searchType == 2)
                {
                    CacheManager.getInstance().put("key_preferences_product_search_history", lists);
                }
            }

            performSearch(false, (String) message.getData());
        } else if (message.getCode() == EventType.TYPE_SEARCH_KEY_DEFAULT_STATUS)
        {
            // Default-word searches pass true so that searchCategory can select the tab.
            performSearch(true, (String) message.getData());
        }
    }
}
