/*
 * Loads the current user's published content one page at a time and deletes a content item by its
 * experience ID, with each result arriving in a new LiveData. A private method builds a sample
 * list from an inline JSON literal for local testing.
 */
package com.drasavan.guide.business.my.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.data.api.IVideoSerivce;
import com.drasavan.guide.data.api.params.ContentDeleteParams;
import com.drasavan.guide.data.bean.PublishContentListBean;
import com.drasavan.guide.data.UserLocal;

public class PublishContentListViewModel extends BaseViewModel {
    /**
     * Fixed page size for getContents; the caller supplies only the offset.
     */
    public static final int DEFAULT_CONTET_LIST_PAGESIZE = 20;

    public PublishContentListViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<PublishContentListBean> getContents(int offset) {
        MutableLiveData<PublishContentListBean> draftData = new MutableLiveData<>();

        // The user ID is read from UserLocal on every call, so the list follows whichever user is
        // stored at that time.
        NetManager.of(IVideoSerivce.class)
                .getPublishContentList(UserLocal.getUserId(), DEFAULT_CONTET_LIST_PAGESIZE, offset)
                .compose(Transformer.setDefault())
                .subscribe(result -> draftData.postValue(result));
        return draftData;
    }

    public LiveData<Object> deleteContents(String experienceID, LoadingBehavior loadingBehavior) {
        MutableLiveData<Object> contentData = new MutableLiveData<>();

        NetManager.of(IVideoSerivce.class)
                .deleteContent(new ContentDeleteParams(experienceID))
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(result -> contentData.postValue(result));

        return contentData;
    }

    // Mock list data for local testing
    private PublishContentListBean test() {
        String json = "{\"listCount\":22,\"list\":[{\"experienceID\":\"123456\",\"videoId\":\"123456\",\"providerAvatar\":\"https:\\\\/\\\\/test.example\\\\/mock\\\\/3206.jpg\",\"providerName\":\"示例作者\",\"uploadTime\":\"2019-09-08 23:59:59\",\"title\":\"沙漠里的一千零一夜\",\"experienceDescription\":\"安纳塔拉沙漠酒店是本次行程里最让我们种草的地方，也是最想去的地方。在沙漠腹地住上几天小憩，作为行程的开始是非常让人期待的。\",\"videoCoverImageUrl\":\"http://static.example/appRes/dlguide/pic/me/me_order_un_3x.png\",\"videoCoverImageHeight\":90,\"videoCoverImageWidth\":760,\"experienceTagString\":\"审核未通过，去修改 >\",\"experienceAuditRemark\":\"审核未通过，原因为「视频抖动不清晰」，请调整后重新发布，我们将优先审核。\",\"poiId\":\"1065\",\"poiName\":\"宝格丽度假酒店\",\"poiLocationLatitude\":35.69,\"poiLocationLongitude\":139.69}]}";
        // Gson maps the JSON keys onto PublishContentListBean fields by name and throws if the
        // string is malformed.
        return new Gson().fromJson(json, PublishContentListBean.class);
    }
}
