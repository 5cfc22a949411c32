/*
 * Pairs a service language code with its display name.
 */
package com.drasavan.guide.data.bean.registe;

import java.io.Serializable;

public class ServiceLanguageInfo implements Serializable {
    public String serviceLangCode;
    public String serviceLangName;
}
