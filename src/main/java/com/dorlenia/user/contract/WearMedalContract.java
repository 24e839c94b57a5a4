/*
 * Declares view callbacks for wearing a medal; note that showList takes a concrete ArrayList
 * rather than a List.
 */
package com.dorlenia.user.contract;

import com.dorlenia.basebean.resp.RespMedalList;
import com.norberex.basecore.mvp.MvpView;
import java.util.ArrayList;

public interface WearMedalContract {
    interface IView extends MvpView {
        void onWearSuccess();
        void showList(java.util.ArrayList<RespMedalList> respMedalList);
    }
}
