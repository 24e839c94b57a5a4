/*
 * Declares a poster-share view that adds one callback receiving all activity share data.
 */
package com.dorlenia.user.contract.shareposter;

import com.dorlenia.basebean.resp.RespAllActShare;
import com.dorlenia.user.activity.postershare.IBasePosterShareView;

public interface ActivePosterContacts {
    interface IView extends IBasePosterShareView {
        void showActivePoster(RespAllActShare respAllActShare);
    }
}
