/*
 * Empty common supertype shared by both selected-service bean classes.
 */
package com.zennedor.liuxue.feature.my_service.bean;

public class BaseServiceListBean {
}
