/*
 * Loads the user's tag groups from the server and marks the tags the user already chose as
 * selected before handing the groups to observers.
 */
package com.drasavan.guide.business.my.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.data.api.IVideoSerivce;
import com.drasavan.guide.data.bean.ContentTag;
import com.drasavan.guide.data.UserLocal;

import java.util.List;

import androidx.lifecycle.MutableLiveData;

public class VideoTagViewModel extends BaseViewModel {

    public VideoTagViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The fetched groups are changed in place by setSelectedTags before postValue, so observers
     * see the selections.
     */
    public LiveData<List<ContentTag>> getTags(List<ContentTag.Tag> taglibList, LoadingBehavior loadingBehavior) {
        MutableLiveData<List<ContentTag>> data = new MutableLiveData<>();
        NetManager.of(IVideoSerivce.class).getVideoTags(UserLocal.getUserId())
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(data1 -> {
                    setSelectedTags(taglibList, data1);
                    data.postValue(data1);
                });
        return data;
    }

    /**
     * For each chosen tag, marks the first tag with the same id found across the groups and stops
     * searching; ids not found are ignored. E.g. chosen id 5 with groups [2, 5] and [5] marks only
     * the 5 in the first group. An empty chosen list leaves every flag unchanged.
     */
    public void setSelectedTags(List<ContentTag.Tag> taglibList, List<ContentTag> contentTags) {
        if (DataUtils.isEmptyList(taglibList)) {
            return;
        }
        for (ContentTag.Tag data : taglibList) {
            boolean selected = false;
            for (ContentTag contentTag : contentTags) {
                if (!DataUtils.isEmptyList(contentTag.taglibList)) {
                    for (ContentTag.Tag tag : contentTag.taglibList) {
                        if (tag.id == data.id) {
                            tag.selected = true;
                            selected = true;
                            break;
                        }
                    }
                }
                if (selected) {
                    break;
                }
            }
        }
    }


}
