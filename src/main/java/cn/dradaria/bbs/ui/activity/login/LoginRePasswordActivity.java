/*
 * Password recovery screen that gives the paging base class its single phone tab, backed by
 * LoginRe1Fragment.
 */
package cn.dradaria.bbs.ui.activity.login;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.fragments.login.LoginRe1Fragment;

import java.util.List;

public class LoginRePasswordActivity extends LoginReIndicatorActivity {

    private int firstTabId = 1;
    private int secondTabId = 2;
    @Override
    protected int addTabs(List<TabInfo> tabs) {
        TabInfo tabInfo;
        tabInfo = new TabInfo(firstTabId, ""+getResources().getText(R.string.login_get_pwd_phone), LoginRe1Fragment.class);
        tabs.add(tabInfo);

        return firstTabId;
    }

}
