// Part of the Luban stand-in (top.zibin.luban), which no registry here serves: decides per path
// whether an image is compressed (true) or handed back untouched (false).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
