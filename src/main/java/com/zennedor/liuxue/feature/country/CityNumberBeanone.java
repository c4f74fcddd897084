/*
 * Holds a Chinese name and a code as strings behind plain getters and setters with no checks; the
 * Chinese-language path reads these entries.
 */
package com.zennedor.liuxue.feature.country;

public class CityNumberBeanone {

    private String ChineseName;
    private String Code;

    public String getChineseName() {
        return ChineseName;
    }

    public void setChineseName(String chineseName) {
        ChineseName = chineseName;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }
}
