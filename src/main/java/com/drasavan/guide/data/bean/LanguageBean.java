package com.drasavan.guide.data.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * A language (or dialect) to choose: its code and Chinese name. Equal when the codes are.
 */
public class LanguageBean implements Serializable {
    private String langCode;
    private String cnName;

    public String getLangCode() {
        return langCode;
    }

    public String getCnName() {
        return cnName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LanguageBean && Objects.equals(langCode, ((LanguageBean) o).langCode);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(langCode);
    }
}
