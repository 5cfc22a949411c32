/*
 * Supplies the area-code list either from the local database or from ICountryService.netCountry,
 * and the adapter's type decides which is tried first.
 */
package com.drasavan.guide.data.api.dbapi;

import retrofit2.Call;

import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.NetRoot;
import com.drasavan.guide.data.api.ICountryService;
import com.drasavan.guide.data.db.HbcDatabase;
import com.drasavan.guide.data.db.entity.AreaCodeBean;

import java.util.List;

public class CountryAdapter extends DbDataAdapter<List<AreaCodeBean>> {

    @Override
    public Call<NetRoot<List<AreaCodeBean>>> getNetRequest() {
        // A new Call is built on every invocation, which matters because a Retrofit Call can be
        // enqueued only once.
        return NetManager.of(ICountryService.class).netCountry();
    }

    @Override
    public List<AreaCodeBean> getDbQuery() {
        return HbcDatabase.getDb().areaCodeDao().queryAreaCode();
    }
}
