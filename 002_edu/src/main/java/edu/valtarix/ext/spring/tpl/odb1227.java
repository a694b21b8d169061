package edu.valtarix.ext.spring.tpl;

import edu.valtarix.ext.spring.SpringBeanLoader;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.odb881.spi.TplConstants;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.core.io.ByteArrayResource;

/**
 * The spring:loader tag: its body holds Spring bean definitions (bean elements as in a Spring
 * beans file). They are loaded into a new bean factory, and a SpringBeanLoader over it is
 * registered among the compiler's bean loaders under the tag's id, so that later tags name it
 * with loader="id". The tag acts only at compile time and gives no action.
 */
public class odb1227 implements odb3273, Serializable {
	private static final long serialVersionUID = 1L;

	public static final odb1227 odb1215 = new odb1227();

	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		String id = info.attribute("id").stripedStringValue();
		if (id == null)
			throw Exceptions.code("spring.CAN_err_loader_no_id").param(info);

		String xml = "<?xml version='1.0' encoding='UTF-8'?><beans>" + info.innerXml() + "</beans>";
		DefaultListableBeanFactory factory = new DefaultListableBeanFactory();
		XmlBeanDefinitionReader reader = new XmlBeanDefinitionReader(factory);
		// The body has neither DTD nor schema, so it is read without validation.
		reader.setValidationMode(XmlBeanDefinitionReader.VALIDATION_NONE);
		try {
			reader.loadBeanDefinitions(new ByteArrayResource(xml.getBytes("UTF-8")));
		} catch (Exception e) {
			throw Exceptions.source(e);
		}

		odb865 args = compiler.odb5258();
		Map loaders = (Map) args.getAttribute(TplConstants.BEAN_LOADERS);
		if (loaders == null) {
			loaders = new HashMap();
			args.odb8152(TplConstants.BEAN_LOADERS, loaders);
		}
		loaders.put(id, new SpringBeanLoader(factory));
		return null;
	}
}
