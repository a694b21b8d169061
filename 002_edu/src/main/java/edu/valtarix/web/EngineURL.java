/*
 * Defines the URL model for the web engine. EngineURL describes one request's engine address and
 * hands out several derived Url objects (view, engine, push, pull, back, redirect, base). Url is a
 * builder whose path, parameter and op methods return a Url, so calls can be chained.
 * LocationHelper wraps one Url and renders it as JavaScript navigation statements that embed the
 * Url's escaped text.
 */
package edu.valtarix.web;

import edu.valtarix.util.StringUtils;

import java.util.List;
import java.util.Map;

public interface EngineURL {
	/**
	 * Standard charset name, in the form accepted by the Java encoding APIs.
	 */
	public static final String DEFAULT_ENCODING = "UTF-8";

	public interface Url {
		public static final String OPS_PARAM="$ops";

		public static final String READ_ONLY_MARK="r";

		public static final String CARD_MARK="c";
		/** 取得servlet上下文前缀 */
		String getContextPath();

		/** 去掉上下文前缀 */
		Url removeContextPath();

		/** 构建新URL对象 */
		Url newInstance(String path);

		/** 复制URL对象 */
		Url copy();

		/** 重新设定path地址部分 */
		Url path(String path);

		/** 追加一个参数的键值对 */
		Url append(String key,Object value);

		/** 追加map参数 */
		Url appendMap(Map params);

		/** 追加键值对集合 */
		Url appendList(List params);

		/** 用键值对替换同名参数 */
		Url replace(String key,Object value);

		/** 删除参数 */
		Url remove(String key);

		/** 获取键值对参数 */
		String getParam(String key);

		/** 获取全部URL参数 */
		List getParams();

		String persistParamsToJs();

		/** 持有参数类型：以Map集合形式 */
		String persistParamsToJsMap();

		Url objectName(String objectName);
		Url objectEvent(String objectEvent);
		Url eventTarget(String eventTarget);

		/**
		 * 获取操作标志字符串
		 * @return 操作标志
		 */
		String getOps();

		boolean containsOp(String op);
		Url setOp(String op);
		Url setOps(String ops);
		Url removeOp(String op);

		/**是否只读页面 */
		boolean isReadOnlyPage();

		/**是否卡片页面 */
		boolean isCardPage();

		/** 获取字符集 */
		String getEncoding();

		/** 设置字符集 */
		void setEncoding(String encoding);

		/** 以utf-8字符集获取url字符串 */
		String toUTF8();

		/** 按指定字符集转换，输出url字符串 */
		String toString(String encoding);

		LocationHelper getLocation();
	}

	public static class LocationHelper {
		/**
		 * Set only by the constructor; every renderer calls url.toString() at call time, so
		 * changes made to the Url after the helper is created appear in the output.
		 */
		Url url;

		public LocationHelper(Url url) {
			this.url=url;
		}


		/**
		 * Escapes the URL text with StringUtils.escape and wraps it in single quotes so it can be
		 * embedded as a JavaScript string literal; every renderer except jump builds on it.
		 */
		String quotedUrl() {
			String ljs=StringUtils.escape(url.toString());
			return new StringBuffer("'").append(ljs).append("'").toString();
		}


		/**
		 * Default rendering is the assignment form from href, e.g. window.location='...'.
		 */
		public String toString() {
			return href();
		}


		public String href() {
			return new StringBuffer("window.location=").append(quotedUrl()).toString();
		}


		/**
		 * Produces window.location.replace('...'), which in browsers swaps the current history
		 * entry instead of adding one.
		 */
		public String replace() {
			return new StringBuffer("window.location.replace(").append(quotedUrl()).append(")").toString();
		}

		public String open() {
			return new StringBuffer("js.win.open(").append(quotedUrl()).append(")").toString();
		}

		/**
		 * A null winName or features becomes an empty string; both are inserted verbatim, not
		 * quoted, so callers pass them as JavaScript expressions such as "'w1'".
		 */
		public String open(String winName,String features) {
			winName=(winName==null)?"":winName;
			features=(features==null)?"":features;
			return new StringBuffer("js.win.open(").append(quotedUrl()).append(",").append(winName).append(",").append(features).append(")").toString();
		}

		public String dialog() {
			return new StringBuffer("js.win.dialog(").append(quotedUrl()).append(")").toString();
		}

		/**
		 * features is inserted verbatim as a JavaScript expression; a null argument appears as the
		 * text null.
		 */
		public String dialog(String features) {
			return new StringBuffer("js.win.dialog(").append(quotedUrl()).append(",").append(features).append(")").toString();
		}

		/**
		 * Returns a new Url for /jump.jsp, created through newInstance on the same Url, with this
		 * Url's full string as the jumpTo parameter.
		 */
		public Url jump() {
			return url.newInstance("/jump.jsp").append("jumpTo",url.toString());
		}

	}

	Url getView();

	Url getEngine();

	String getEncoding();

	void setEncoding(String encoding);

	String getContextPath();

	boolean containsOp(String op);

	EngineURL updateOps(String op,String prefix);

	String getParam(String key);

	String getOps();

	/**
	 * 取得所有键值对参数
	 */
	List getParams();

	/**
	 * 取得针对视图的Url对象
	 */
	Url getPush();

	/**
	 * 取得针对引擎的Url对象
	 */
	Url getPull();

	/**
	 * 取得返回用的Url对象
	 */
	Url getBack();

	/**
	 * 取得针对动作的Url对象
	 */
	Url getRedirect();

	/**
	 * 取得Url对象的基地址
	 */
	Url getBase();
}
