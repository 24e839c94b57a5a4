package com.dorlenia.live.presenter;

/**
 * What the live room and its dialogs ask of the live presenter.
 */
public interface ILivePresenter {
    void loadGiftList();

    void loadWorksDetail(boolean enterRoom, int liveId);

    void refreshEnergy();

    void loadLiveCommentList(int liveId, int lastCommentId, int lastGiftOrderId);

    void sendGift(String liveId, int giftId, int count, int toUid, String orderId);

    void loadLiveStatus(String liveId, String isLive);

    void loadUserHomeInfo(String userId);

    String getFloatImg();

    void publishLive(String nickname, String liveId, String content, int isOfficial);
}
