// Stand-in for the Easemob (Hyphenate) push helper, not served by Maven Central: push channels.
package com.hyphenate.push;

public enum EMPushType {
    /**
     * Only MIPUSH here; the real enum lists more channels.
     */
    MIPUSH
}
