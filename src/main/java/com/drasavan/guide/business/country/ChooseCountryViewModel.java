/*
 * Loads the country list once through CountryAdapter, sorts it by sort letters and caches it in
 * allList. One filter routine feeds both the full-list LiveData, with an empty keyword, and the
 * search LiveData. Filtering keeps rows whose name or numeric code contains the keyword, then
 * flags each row that starts a new letter group. searchStr needs allList loaded and searchData
 * already created by getSeachData.
 */
package com.drasavan.guide.business.country;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.utils.DataUtils;
import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.data.api.dbapi.CountryAdapter;
import com.drasavan.guide.data.db.entity.AreaCodeBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.lifecycle.MutableLiveData;

public class ChooseCountryViewModel extends BaseViewModel {
    private MutableLiveData<List<AreaCodeBean>> data;
    private MutableLiveData<List<AreaCodeBean>> searchData;
    /**
     * Null until the first load callback; its beans are the very objects shown in both lists, so
     * flags set here appear in the UI.
     */
    private List<AreaCodeBean> allList;
    private AreaCodeBean selectedItem;

    public ChooseCountryViewModel(@NonNull Application application) {
        super(application);
    }

    private List<AreaCodeBean> getAreaCodeBeanList(List<AreaCodeBean> _allList, String _keyword) {
        List<AreaCodeBean> tmpList;

        //搜索符合条件的
        if (TextUtils.isEmpty(_keyword) || DataUtils.isEmptyList(_allList)) {
            // With no keyword the same list object comes back, not a copy, so group flags are
            // written onto allList itself.
            tmpList = _allList;
        } else {
            tmpList = new ArrayList<>();
            for (AreaCodeBean areaCodeBean : _allList) {
                // For example, keyword "86" matches codes 86 and 886; the name test is a
                // case-sensitive substring match.
                if (areaCodeBean.name.contains(_keyword) || String.valueOf(areaCodeBean.code).contains(_keyword)) {
                    tmpList.add(areaCodeBean);
                }
            }
        }

        // Filtered beans are shared with allList, so this pass overwrites their group flags too.
        return doCheckFirstSpell(tmpList);
    }

    /**
     * 效验首字母
     *
     * @param object 数据
     */
    private List<AreaCodeBean> doCheckFirstSpell(List<AreaCodeBean> object) {
        if (DataUtils.isEmptyList(object)) {
            return new ArrayList<>();
        }

        String spell;
        //记录前一行的首字母
        String preSpell = "";
        for (AreaCodeBean o : object) {
            spell = o.getSortLetters();
            // For example, letters A, A, B, "", B give true, false, true, false, false. An empty
            // letter never starts a group and leaves preSpell unchanged.
            if (!TextUtils.isEmpty(spell) && !preSpell.equals(spell)) {
                o.setFirst(true);
                preSpell = spell;
            } else {
                o.setFirst(false);
            }
        }

        return object;
    }

    public MutableLiveData<List<AreaCodeBean>> getAreaOfKeyword() {
        if (data == null) {
            data = new MutableLiveData<>();
        }

        String keyword = "";
        // Once cached, the list is reposted without querying again.
        if (allList != null && allList.size() > 0) {
            data.postValue(getAreaCodeBeanList(allList, keyword));
            return data;
        }

        new CountryAdapter().getData(areaCodeBeans -> {
            try {
                //根据a-z进行排序源数据
                Collections.sort(areaCodeBeans, (o1, o2) -> o1.getSortLetters().compareTo(o2.getSortLetters()));
                allList = areaCodeBeans;
                // postValue can be called from any thread, so the callback's thread does not
                // matter.
                data.postValue(getAreaCodeBeanList(allList, keyword));
            } catch (Exception e) {
                HLog.e("Error of search country in db", e);
            }
        });

        // Returned before the load finishes; the value arrives later.
        return data;
    }

    /**
     * 根据首字母获取position
     */
    public int getPositionForSection(String section) {
        if (allList == null) {
            return -1;
        }

        for (int i = 0; i < allList.size(); i++) {
            String sortStr = allList.get(i).sortLetters;
            // This uses a substring test, not equality, and returns the first match in sorted
            // order.
            if (!TextUtils.isEmpty(sortStr) && !TextUtils.isEmpty(section) && sortStr.contains(section)) {
                return i;
            }
        }
        return -1;
    }

    public MutableLiveData<List<AreaCodeBean>> getSeachData() {
        if (searchData == null) {
            searchData = new MutableLiveData<>();
        }
        return searchData;
    }

    public AreaCodeBean getSelectedItem() {
        return selectedItem;
    }

    public void searchStr(String _keyword) {
        // Filters the whole cached list, not the previous search result.
        searchData.postValue(getAreaCodeBeanList(allList, _keyword));
    }

    public void setSelectedItem(int position) {
        // A position at or past the end clears selectedItem, and the loop below then unflags every
        // row.
        if (allList == null || position >= allList.size()) {
            selectedItem = null;
        }
        if (allList == null) {
            return;
        }

        int totalSize = allList.size();
        for (int i = 0; i < totalSize; i++) {
            // Only the row at position is flagged as selected, and all others are reset.
            allList.get(i).setSelected(position == i);
            if (position == i) {
                selectedItem = allList.get(i);
            }
        }
    }
}
