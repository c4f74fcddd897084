/*
 * Subclasses JPush's JCommonService without adding any behaviour.
 */
package com.zennedor.liuxue.service;

import cn.jpush.android.service.JCommonService;

public class JCommonServiceExtend extends JCommonService {
}
