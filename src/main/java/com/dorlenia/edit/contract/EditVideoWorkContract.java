package com.dorlenia.edit.contract;

import com.dorlenia.edit.bean.entity.RichEditorBlock;
import com.norberex.basecore.mvp.MvpView;

import java.util.List;

/**
 * The video work editor as its presenter drives it.
 */
public interface EditVideoWorkContract {

    interface iView extends MvpView {
        /** The original-work option may be offered. */
        void onVideoReady();

        /** state: 1 uploading, 2 uploaded, 3 paused or cancelled, 4 failed; progress in percent. */
        void updateUploadProgress(int state, int progress);

        List<RichEditorBlock> getEditorBlocks();
    }
}
