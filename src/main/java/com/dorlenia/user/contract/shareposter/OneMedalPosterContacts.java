/*
 * Declares a poster-share view that adds one callback receiving a single medal's poster data.
 */
package com.dorlenia.user.contract.shareposter;

import com.dorlenia.basebean.resp.RespSingleMedal;
import com.dorlenia.user.activity.postershare.IBasePosterShareView;

public interface OneMedalPosterContacts {
    interface IView extends IBasePosterShareView {
        void showSingleMedalPoster(RespSingleMedal data);
    }
}
