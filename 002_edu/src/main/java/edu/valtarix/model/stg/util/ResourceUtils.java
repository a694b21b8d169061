/*
 * Resolves names of the form "classpath:/path" to class path resources and opens them as byte
 * streams, text readers or parsed XML trees. openStream is the common entry point: it strips the
 * prefix and resolves the rest through a cached Class. loadText, exists and loadXml build on its
 * result and treat null as a missing resource.
 */
package edu.valtarix.model.stg.util;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.dom.DomToTree;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * 加载和操作本地资源的工具函数库。
 */
public class ResourceUtils {
	public final static String CLASS_PATH_PREFIX = "classpath:"; //$NON-NLS-1$
	
	/**
	 * 用资源相对路径构造完整资源名字符串。
	 * 
	 * @param clazz 构造相对位置参考的类
	 * @param name 相对资源名
	 * @return 完整的资源名字符串
	 */
	public static String buildName(Class clazz, String name){
		// Example: a class in package a.b with name "x.xml" gives "classpath:/a/b/x.xml"; the
		// leading slash makes the path absolute when openStream later resolves it.
		return new StringBuffer(CLASS_PATH_PREFIX)
			.append("/").append(clazz.getPackage().getName().replace('.', '/')) //$NON-NLS-1$
			.append("/").append(name) //$NON-NLS-1$
			.toString();
	}

	static Class loaderClass;
	public static InputStream openStream(String name) {
		if (name == null) {
			return null;
		}

		// Names without the prefix throw, unlike a null name or a missing resource, which both
		// give null.
		if (! name.startsWith(CLASS_PATH_PREFIX))
			throw Exceptions.code("stg.CAN_err_not_class_resource") //$NON-NLS-1$
				.param(name);

		String path = name.substring(CLASS_PATH_PREFIX.length());
		Class c = loaderClass;
		
		// The Class is resolved by name once and then reused from loaderClass.
		if (c == null) {
			try {
				c = Class.forName("edu.valtarix.model.stg.util.ResourceUtils"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			loaderClass = c;
		}
		
		InputStream is = c.getResourceAsStream(path);
		
		return is;
	}


	/**
	 * 打开指定类路径的文本资源。
	 * 
	 * @param name
	 * 
	 * @return 指定资源的字符输入流
	 */
	public static Reader loadText(String name) {
		InputStream is = openStream(name);
		if (is == null)
			return null;

		// The reader decodes with the platform default charset, and closing it is left to the
		// caller.
		return new InputStreamReader(is);
	}

	public static boolean exists(String name) {
		InputStream is = openStream(name);
		if (is == null)
			return false;

		IoUtils.safeClose(is);
		return true;
	}

	public static TreeNode loadXml(String name) {
		InputStream is = openStream(name);
		if (is == null) {
			Debug.traceErr("ds.CAN_err_unknown_class_ds:" + ":" + name); //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}

		try {
			TreeNode node = DomToTree.getInstance()
				.allowText(true)
				.transform(is);
			
			if (node == null)
				return null;
			
			node.setSystemId(name);
			return node;
		}
		finally {
			IoUtils.safeClose(is);
		}
	}
}
