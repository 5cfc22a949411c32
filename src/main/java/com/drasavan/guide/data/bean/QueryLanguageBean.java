/*
 * Serializable holder of two LanguageBean lists, one for dialects and one for standard languages,
 * reachable both as public fields and through getters and setters.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryLanguageBean implements Serializable {
    public ArrayList<LanguageBean> listDialectsData;
    public ArrayList<LanguageBean> listStandardData;

    public ArrayList<LanguageBean> getListDialectsData() {
        return listDialectsData;
    }

    public ArrayList<LanguageBean> getListStandardData() {
        return listStandardData;
    }

    /**
     * Stores the given list itself without copying it, so later changes to that list show through
     * the getter.
     */
    public void setListDialectsData(ArrayList<LanguageBean> listDialectsData) {
        this.listDialectsData = listDialectsData;
    }

    public void setListStandardData(ArrayList<LanguageBean> listStandardData) {
        this.listStandardData = listStandardData;
    }
}
