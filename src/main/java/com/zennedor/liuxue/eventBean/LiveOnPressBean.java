/*
 * An empty class whose instances carry no data beyond their type.
 */
package com.zennedor.liuxue.eventBean;

public class LiveOnPressBean {}
