/*
 * View callbacks for a circle's member list: a page of member data, and one member shown at a list
 * position.
 */
package com.dorlenia.topic.contract;

import com.dorlenia.basebean.resp.RespCircleMember;
import com.dorlenia.basebean.resp.RespTopicUserData;
import com.norberex.basecore.mvp.MvpView;

public interface CircleMemberListContacts {
    interface IView extends MvpView {
        void showUserData(RespTopicUserData userData);

        void showMember(int position, RespCircleMember member);
    }
}
