/*
 * Mutable holder with one getter and setter per field; nothing ties firstLetter to name, so
 * callers must set both.
 */
package com.zennedor.liuxue.feature.country;

/**
 * One row of the country picker: the shown name and its first letter for grouping.
 */
public class ContactsModel {
    private String name;
    private String firstLetter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}
