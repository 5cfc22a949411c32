/*
 * Fetches one page of the current user's studio score list. The user and studio ids are read from
 * UserLocal at each call, and the result is posted to a new LiveData.
 */
package com.drasavan.guide.business.studio.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.data.api.IStudioService;
import com.drasavan.guide.data.bean.GuideScoreList;
import com.drasavan.guide.data.UserLocal;

import androidx.lifecycle.MutableLiveData;

public class StudioScoreViewModel extends BaseViewModel {
    /**
     * Fixed page size sent as the limit on every score request.
     */
    public static final int DEFAUL_PAGESIZE = 20;

    public StudioScoreViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<GuideScoreList> getScoreList(int offset) {
        MutableLiveData<GuideScoreList> scoreListLiveData = new MutableLiveData<>();
        NetManager.of(IStudioService.class).getGuideScoreList(UserLocal.getUserId(),
                UserLocal.getStudioId(), DEFAUL_PAGESIZE, offset)
                .compose(Transformer.setDefault()).subscribe(scoreListLiveData::postValue);

        return scoreListLiveData;
    }
}
