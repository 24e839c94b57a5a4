/*
 * Declares a poster-share view whose extra callback receives a work's share URL as a string.
 */
package com.dorlenia.user.contract.shareposter;

import com.dorlenia.user.activity.postershare.IBasePosterShareView;

public interface WorkPosterContacts {
    interface IView extends IBasePosterShareView {
        void showWorkPoster(String shareUrl);
    }
}
