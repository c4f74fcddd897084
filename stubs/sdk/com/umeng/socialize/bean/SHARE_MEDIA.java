// Stand-in for the Umeng share SDK, not served by Maven Central: share targets.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only five targets exist here; the Umeng enum has many more.
     */
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
