/*
 * Declares a poster-share view whose extra callback receives the share URL as a string.
 */
package com.dorlenia.user.contract.shareposter;

import com.dorlenia.user.activity.postershare.IBasePosterShareView;

public interface PersonCenterContacts {
    interface IView extends IBasePosterShareView {
        void showPersonPoster(String shareUrl);
    }
}
