/*
 * Pairs a service city's id with its display name.
 */
package com.drasavan.guide.data.bean.registe;

import java.io.Serializable;

public class ServiceCityInfo implements Serializable {
    public String serviceCityId;
    public String serviceCityName;
}
