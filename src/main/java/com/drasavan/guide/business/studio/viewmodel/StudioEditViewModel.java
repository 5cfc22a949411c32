/*
 * Sends the two member-editing requests for the current studio: removing a member and changing a
 * member's role types. Each method fills a StudioEditParams with the studio id from UserLocal and
 * the target providerId. It then makes the call through NetManager with the given loading behavior
 * and returns a new MutableLiveData that is posted only on success. Failures go to
 * NetExceptionHandler with two handlers: one shows a fixed toast, and the other passes the
 * exception message to the StudioEditCallback.
 */
package com.drasavan.guide.business.studio.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.composite.utils.NetExceptionHandler;
import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.api.IStudioService;
import com.drasavan.guide.data.api.params.StudioEditParams;
import com.drasavan.guide.data.UserLocal;

import androidx.lifecycle.MutableLiveData;

/**
 * 工作室成员 - 编辑
 */
public class StudioEditViewModel extends BaseViewModel {

    /**
     * Receives the failure message for each request. Either method may be given a null callback,
     * and then that message is not delivered anywhere.
     */
    public interface StudioEditCallback {
        void removeStudioMembreFail(String msg);

        void updateStudioMemberFail(String msg);
    }

    public StudioEditViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 工作室 - 移除成员
     */
    public MutableLiveData<Object> removeStudioMember(String updateProviderId, LoadingBehavior behavior, StudioEditCallback callback) {
        // A new MutableLiveData is made per call. It is posted only on success, so on failure
        // observers get nothing and errors reach them only through the callback.
        MutableLiveData<Object> liveData = new MutableLiveData<>();

        StudioEditParams params = new StudioEditParams();
        params.studioId = UserLocal.getStudioId();             //工作室id
        params.updateProviderId = updateProviderId;               //要删除的工作室成员id

        NetManager.of(IStudioService.class).removeStudioMember(params).
                compose(Transformer.setDefault(behavior)).
                subscribe(listStudioBaseResult -> {
                    // postValue may be called from any thread, and LiveData delivers the result to
                    // observers on the main thread.
                    liveData.postValue(listStudioBaseResult);
                }, throwable -> {
                    NetExceptionHandler.handleException(null, throwable, throwable1 -> {
                        ToastUtils.showToast("服务器忙翻了");
                    }, exception -> {
                        if (callback != null) {
                            callback.removeStudioMembreFail(exception.getMessage());
                        }
                    });
                });
        return liveData;
    }

    /**
     * 工作室 - 编辑（修改成员角色类型)
     */
    public MutableLiveData<Object> updateStudioMember(String updateProviderId, String roleType, LoadingBehavior behavior, StudioEditCallback callback) {
        MutableLiveData<Object> liveData = new MutableLiveData<>();

        StudioEditParams params = new StudioEditParams();
        params.studioId = UserLocal.getStudioId();               //工作室id
        params.updateProviderId = updateProviderId;               //对应成员的providerId
        params.roleType = roleType;                               //要修改的角色(传多个用,隔开）

        NetManager.of(IStudioService.class).updateStudioMember(params).
                compose(Transformer.setDefault(behavior)).
                subscribe(listStudioBaseResult -> {
                    liveData.postValue(listStudioBaseResult);
                }, throwable -> {
                    // Uses the same two-handler split as removeStudioMember, except that the
                    // message goes to updateStudioMemberFail.
                    NetExceptionHandler.handleException(null, throwable, throwable1 -> {
                        ToastUtils.showToast("服务器忙翻了");
                    }, exception -> {
                        if (callback != null) {
                            callback.updateStudioMemberFail(exception.getMessage());
                        }
                    });
                });
        return liveData;
    }
}
