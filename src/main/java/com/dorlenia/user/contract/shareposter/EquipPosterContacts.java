/*
 * Declares a poster-share view that adds nothing to the base poster interface.
 */
package com.dorlenia.user.contract.shareposter;

import com.dorlenia.user.activity.postershare.IBasePosterShareView;

public interface EquipPosterContacts {
    interface IView extends IBasePosterShareView {

    }
}
