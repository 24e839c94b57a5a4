/*
 * Password-recovery screen offering two tabs, phone first and email second, each backed by its own
 * fragment.
 */
package cn.dradaria.bbs.ui;

import cn.dradaria.bbs.ui.fragments.LoginRe1Fragment;
import cn.dradaria.bbs.ui.fragments.LoginRe2Fragment;

import java.util.List;

public class LoginRePasswordActivity extends LoginReIndicatorActivity {

    private int phoneTabId = 1;
    private int emailTabId = 2;

    /**
     * The order in which tabs are added sets the page order; the return value is the phone tab's
     * id.
     */
    protected int addTabs(List<TabInfo> result) {
        result.add(new TabInfo(phoneTabId, "使用手机", LoginRe1Fragment.class));
        result.add(new TabInfo(emailTabId, "使用邮箱", LoginRe2Fragment.class));
        return phoneTabId;
    }

}
