/*
 * Holds one entry's international name, Chinese name and international code as strings, behind
 * plain getters and setters with no checks, so any of them may be null.
 */
package com.zennedor.liuxue.feature.country;

public class CityNumberBean {
    private String InternationalName;
    private String ChineseName;
    private String InternationalCode;

    public String getInternationalName() {
        return InternationalName;
    }

    /**
     * The parameter is lower-case and the field upper-case, so the bare assignment reaches the
     * field without this.
     */
    public void setInternationalName(String internationalName) {
        InternationalName = internationalName;
    }

    public String getChineseName() {
        return ChineseName;
    }

    public void setChineseName(String chineseName) {
        ChineseName = chineseName;
    }

    public String getInternationalCode() {
        return InternationalCode;
    }

    public void setInternationalCode(String internationalCode) {
        InternationalCode = internationalCode;
    }
}
