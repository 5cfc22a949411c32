/*
 * Loads the cities of one country from the local database through the DbDataAdapter flow.
 */
package com.drasavan.guide.data.api.dbapi;

import retrofit2.Call;

import com.drasavan.guide.core.net.NetRoot;
import com.drasavan.guide.data.db.HbcDatabase;
import com.drasavan.guide.data.db.entity.CityBean;

import java.util.List;

public class CityByCountryIdAdapter extends DbDataAdapter<List<CityBean>> {

    public int countryId;

    public CityByCountryIdAdapter(int countryId) {
        this.countryId = countryId;
    }

    @Override
    public List<CityBean> getDbQuery() {
        return HbcDatabase.getDb().cityDao().queryCityByCountryId(countryId);
    }

    /**
     * A null request makes netData fall back to the database only under TYPE_ND, and otherwise
     * return without calling the listener.
     */
    @Override
    public Call<NetRoot<List<CityBean>>> getNetRequest() {
        return null;
    }
}
