/*
 * Pairs a count with a list of City objects; listCount is stored as given and is not derived from
 * the list.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;
import java.util.List;

public class CityListBean implements Serializable {

    public int listCount;
    public List<City> listData;

}
