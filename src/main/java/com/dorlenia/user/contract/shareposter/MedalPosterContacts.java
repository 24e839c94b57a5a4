/*
 * Declares a poster-share view that adds one callback receiving medal share data for a poster.
 */
package com.dorlenia.user.contract.shareposter;

import com.dorlenia.basebean.resp.RespMedalShare;
import com.dorlenia.user.activity.postershare.IBasePosterShareView;

public interface MedalPosterContacts {
    interface IView extends IBasePosterShareView {
        void showMedalPoster(RespMedalShare data);
    }
}
