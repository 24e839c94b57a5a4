/*
 * Registration screen that hands a single phone tab, backed by LoginRegister1Fragment, to
 * LoginRegisterIndicatorActivity.
 */
package cn.dradaria.bbs.ui.activity.login;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.fragments.login.LoginRegister1Fragment;

import java.util.List;

public class LoginRegisterActivity extends LoginRegisterIndicatorActivity {

    private int firstTabId = 1;
    private int secondTabId = 2;
    @Override
    protected int getStartIndex(List<TabInfo> tabs) {
        TabInfo tabInfo;
        tabInfo = new TabInfo(firstTabId, "" + getResources().getText(R.string.login_user_reginstered_phone), LoginRegister1Fragment.class);
        tabs.add(tabInfo);

        return firstTabId;
    }

}
