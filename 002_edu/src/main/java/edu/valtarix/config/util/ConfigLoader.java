/*
 * Loads an XML configuration resource through the current thread's context class loader and turns
 * the first stream found into a TreeNode with DomToTree. It returns null when no candidate path
 * yields a stream, and it closes the stream once the transform finishes.
 */
package edu.valtarix.config.util;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.dom.DomToTree;

import java.io.InputStream;

/**
 * 解析XML配置文件
 * 
 */
public class ConfigLoader {

    /**
     * 从classpath中加载并解析XML配置文件
     * 
     * @param configFile classpath下资源文件名.(如： conf/db.xml) 该文件存在多个时，返回第一个找到的资源，
     *            [资源文件名, /META-INF资源文件名,
     *            /odb11151-INF资源文件名]依次被认为是资源文件名.
     * @return XML配置内容(节点)
     */
    public static TreeNode loadConfigFromResource(String configFile) {
        Debug.check(configFile);

        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        InputStream stream = null;

        // Each candidate is tried only while stream is still null, and lookup exceptions are
        // swallowed so a failing path moves on to the next one; for "conf/db.xml" the order is
        // "conf/db.xml", "/conf/db.xml", "META-INF/conf/db.xml", "/META-INF/conf/db.xml",
        // "odb11151-INF/conf/db.xml", "/odb11151-INF/conf/db.xml".
        try {
            stream = loader.getResourceAsStream(configFile);
        } catch (Exception excp) {
        }

        if (stream == null) {
            try {
                stream = loader.getResourceAsStream("/"+ configFile);
            } catch (Exception excp) {
            }
        }

        if (stream == null) {
            try {
                stream = loader.getResourceAsStream("META-INF/"+ configFile);
            } catch (Exception excp) {
            }
        }
        if (stream == null) {
            try {
                stream = loader.getResourceAsStream("/META-INF/"+ configFile);
            } catch (Exception excp) {
            }
        }
        if (stream == null) {
            try {
                stream = loader.getResourceAsStream("odb11151-INF/"+ configFile);
            } catch (Exception excp) {
            }
        }
        if (stream == null) {
            try {
                stream = loader.getResourceAsStream("/odb11151-INF/"+ configFile);
            } catch (Exception excp) {
            }
        }

        if (stream == null) {
            return null;
        }

        try {
            return DomToTree.getInstance().transform(stream);
        } finally {
            // The close runs in finally whether the transform returns or throws, and a close error
            // is ignored so it cannot replace the transform's result or exception.
            try {
                stream.close();
            } catch (Exception ignore) {
            }
        }
    }

}
