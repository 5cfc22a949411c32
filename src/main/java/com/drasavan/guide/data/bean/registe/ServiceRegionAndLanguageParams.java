/*
 * Carries a studio's and provider's service cities and languages as separate lists of ids or codes
 * and of names, rather than as ServiceCityInfo or ServiceLanguageInfo objects.
 */
package com.drasavan.guide.data.bean.registe;

import java.io.Serializable;
import java.util.List;

public class ServiceRegionAndLanguageParams implements Serializable {
    public String studioId;
    public String providerId;
    public List<String> serviceCityIds;
    public List<String> serviceCityNames;
    public List<String> serviceLangCodes;
    public List<String> serviceLangNames;

}
