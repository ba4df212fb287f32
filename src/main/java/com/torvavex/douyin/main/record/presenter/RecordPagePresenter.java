/*
 * Sits between SelectMusicActivity's view interface and RecordPageModel. getMusicLists asks the
 * model for a page and passes this presenter as the MusicListPre listener, and both result
 * callbacks are forwarded unchanged to the view.
 */
package com.torvavex.douyin.main.record.presenter;

import com.torvavex.douyin.base.BasePresenter;
import com.torvavex.douyin.bean.MusicList;
import com.torvavex.douyin.main.record.model.RecordPageModel;
import com.torvavex.douyin.main.record.view.RecordPageViewInterface;

public class RecordPagePresenter extends BasePresenter<RecordPageViewInterface> implements MusicListPre{
    private RecordPageModel model;
    /**
     * Callbacks reach the view through this field, which is set once in the constructor.
     */
    private RecordPageViewInterface viewInterface;

    public RecordPagePresenter(RecordPageViewInterface viewInterface){
        this.viewInterface = viewInterface;
        model = new RecordPageModel();
    }

    public void getMusicLists(int page){
        model.getMusicLists(this, page);
    }

    @Override
    public void onGetMusicListSuccess(MusicList result) {
        viewInterface.onGetMusicListSuccess(result);
    }

    @Override
    public void onGetMusicListFailed(String errorMsg) {
        viewInterface.onGetMusicListFailed(errorMsg);
    }
}
