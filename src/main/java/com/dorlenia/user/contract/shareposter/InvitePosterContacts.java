/*
 * Declares a poster-share view that adds one callback receiving the user's invite share
 * information.
 */
package com.dorlenia.user.contract.shareposter;

import com.dorlenia.basebean.resp.RespUserShareInfo;
import com.dorlenia.user.activity.postershare.IBasePosterShareView;

public interface InvitePosterContacts {
    interface IView extends IBasePosterShareView {
        void showInviteInfo(RespUserShareInfo respUserShareInfo);
    }
}
