/*
 * Loads the cities of one country through CityByCountryIdAdapter and publishes them on a LiveData
 * that is kept for the view model's lifetime. Before posting, it drops cities with no initial,
 * sorts the rest by initial and flags the first city of each initial group. getLetterList and
 * getPositionForSection then work on that posted list: one builds the index letters and the other
 * maps a chosen letter back to a row.
 */
package com.drasavan.guide.business.city.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.drasavan.guide.core.base.BaseViewModel;
import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.data.api.dbapi.CityByCountryIdAdapter;
import com.drasavan.guide.data.db.entity.CityBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.MutableLiveData;

public class ChooseCityViewModel extends BaseViewModel {
    private MutableLiveData<List<CityBean>> cityListLiveData;

    public ChooseCityViewModel(@NonNull Application application) {
        super(application);
    }

    // Marks the first city of each initial group so the letter header is shown once per group
    private List<CityBean> doCheckFirstSpell(List<CityBean> cityDatas) {
        // No non-empty initial equals this starting value, so the first city that has an initial
        // is always flagged. Initials A, A, B give true, false, true. The flags are correct only
        // for a list sorted by initial.
        String initial = "";
        for (CityBean cityData : cityDatas) {
            String firstSpell = cityData.getInitial();
            if (!TextUtils.isEmpty(firstSpell) && !initial.equals(firstSpell)) {
                initial = firstSpell;
                cityData.setFirst(true);
            } else {
                cityData.setFirst(false);
            }
        }
        return cityDatas;
    }

    /**
     * The LiveData is created once and returned on every call, while each call starts a new query.
     * Observers therefore receive every country's result in turn. A null list posts null. An
     * exception is logged and nothing is posted.
     */
    public MutableLiveData<List<CityBean>> getCityListLiveData(int countryId) {
        if (cityListLiveData == null) {
            cityListLiveData = new MutableLiveData<>();
        }
        new CityByCountryIdAdapter(countryId).getData(list -> {
            try {
                if (list == null) {
                    cityListLiveData.postValue(null);
                    return;
                }
                // Entries with an empty initial are removed before sorting, because the comparator
                // calls compareTo on getInitial. Sorting also puts equal initials next to each
                // other, which doCheckFirstSpell needs.
                Iterator<CityBean> it = list.iterator();
                while (it.hasNext()) {
                    CityBean sortModel = it.next();
                    if (TextUtils.isEmpty(sortModel.getInitial())) {
                        it.remove();
                    }
                }
                // The adapter's list is sorted in place. String.compareTo is case-sensitive, so
                // "B" sorts before "a".
                Collections.sort(list, (lhs, rhs) -> {
                    return lhs.getInitial().compareTo(rhs.getInitial());
                });
                cityListLiveData.postValue(doCheckFirstSpell(list));
            } catch (Exception e) {
                HLog.e("Error of search city in db", e);
            }
        });
        return cityListLiveData;
    }

    /**
     * Returns the distinct initials in list order, or null for a null or empty list. Initials A,
     * A, B give ["A", "B"].
     */
    public String[] getLetterList(List<CityBean> cityDatas) {
        String[] sections = null;
        if (cityDatas != null && cityDatas.size() > 0) {
            List<String> sectionList = new ArrayList<>();

            for (int i = 0; i < cityDatas.size(); i++) {
                CityBean cityBean = cityDatas.get(i);
                String sortStr = cityBean.getInitial();
                if (!sectionList.contains(sortStr)) {
                    sectionList.add(sortStr);
                }
            }

            sections = sectionList.toArray(new String[sectionList.size()]);
        }
        return sections;
    }

    /**
     * Matches by substring, not equality, and returns the first matching index. It returns -1 when
     * nothing matches, when the list is null, or when section is empty. With initials A, A, B and
     * section "B", the result is 2.
     */
    public int getPositionForSection(List<CityBean> cityDatas, String section) {
        if (cityDatas == null) {
            return -1;
        }
        if (cityDatas.size() > 0) {
            for (int i = 0; i < cityDatas.size(); i++) {
                CityBean cityBean = cityDatas.get(i);
                String firstSpell = cityBean.getInitial();
                if (!TextUtils.isEmpty(firstSpell) && !TextUtils.isEmpty(section) && firstSpell.contains(section)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
