package com.zennedor.liuxue.feature.home.bean;

import com.zennedor.liuxue.base.BaseBean;

/**
 * Reply of the news detail request; the article itself is shown as a web page.
 */
public class HomeInfoDetailBean extends BaseBean {
}
