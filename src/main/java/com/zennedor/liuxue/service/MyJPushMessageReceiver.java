/*
 * JPush message receiver subclass that overrides nothing from its parent.
 */
package com.zennedor.liuxue.service;

import cn.jpush.android.service.JPushMessageReceiver;

public class MyJPushMessageReceiver extends JPushMessageReceiver {

}
