// Stand-in for Luban (image compression), not served by Maven Central: which files to compress.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
