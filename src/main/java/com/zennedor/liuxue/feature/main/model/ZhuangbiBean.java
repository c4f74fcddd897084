/*
 * Plain data holder with two public string fields, image_url and description.
 */
package com.zennedor.liuxue.feature.main.model;

public class ZhuangbiBean {

    public String image_url;
    public String description;
}
