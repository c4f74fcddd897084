// Stand-in for the Tencent SuperPlayer module (LiteAV demo player), not served by Maven Central:
// what to play.
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {
    public String url;
    public String title;
}
