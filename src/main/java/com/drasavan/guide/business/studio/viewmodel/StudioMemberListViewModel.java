/*
 * Loads one page of a studio's member list as LiveData. It sets the entity on success and null on
 * failure, so an observer can end its loading state either way.
 */
package com.drasavan.guide.business.studio.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.drasavan.guide.composite.utils.NetExceptionHandler;
import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.api.IStudioService;
import com.drasavan.guide.data.bean.studio.StudioMemberListEntity;

import androidx.lifecycle.MutableLiveData;

/**
 * 工作室成员 - 列表
 */
public class StudioMemberListViewModel extends BaseViewModel {

    public StudioMemberListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 工作室详情页 - 成员列表
     *
     * @param studioId   工作室id
     * @param limit      每页显示个数
     * @param offset     偏移量
     */
    public MutableLiveData<StudioMemberListEntity> getStudioMembers(String providerId, String studioId, int limit, int offset) {
        // Unlike postValue, setValue must be called on the main thread, so both branches need the
        // stream to deliver its result there.
        MutableLiveData<StudioMemberListEntity> liveData = new MutableLiveData<>();

        NetManager.of(IStudioService.class).getStudioMembers(providerId, studioId, limit, offset).
                compose(Transformer.setDefault()).
                subscribe(listStudioBaseResult -> {
                    liveData.setValue(listStudioBaseResult);
                }, throwable -> {
                    // Null is set before the error toast, so observers must treat a null value as
                    // a failed load.
                    liveData.setValue(null);
                    NetExceptionHandler.handleException(null, throwable, null, exception -> {
                        ToastUtils.showToast(exception.getMessage());
                    });
                });
        return liveData;
    }
}
