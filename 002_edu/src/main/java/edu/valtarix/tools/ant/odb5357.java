package edu.valtarix.tools.ant;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.io.File;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.tools.ant.Location;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.apache.tools.ant.RuntimeConfigurable;
import org.apache.tools.ant.Target;
import org.apache.tools.ant.UnknownElement;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Loads ant xml into projects and targets: a build file, or project xml given as text, into a
 * project, and the tasks of an xml element into a target. Tasks are kept as ant's unknown
 * elements and configured when their target runs, as ant itself does.
 */
public class odb5357 implements AntNames {

	/**
	 * Configures the project from a build file (File) or from project xml text (String). Targets
	 * replace targets of the same name, so a project can be configured again; tasks outside any
	 * target run at once, as in a build file. The base dir of a build file defaults to its folder.
	 */
	public void odb641(Project project, Object source) {
		Debug.check(project);
		Element root;
		File dir = null;
		if (source instanceof File) {
			File file = ((File) source).getAbsoluteFile();
			root = parse(new InputSource(file.toURI().toString()));
			dir = file.getParentFile();
		} else if (source instanceof String) {
			root = parse(new InputSource(new StringReader((String) source)));
		} else {
			throw Exceptions.code("ant.CAN_err_unknown_project_source").param(source);
		}
		String s = root.getAttribute(DEFAULT);
		if (s.length() > 0) {
			project.setDefault(s);
		}
		s = root.getAttribute(BASEDIR);
		if (s.length() > 0) {
			File base = new File(s);
			project.setBaseDir(base.isAbsolute() || dir == null ? base : new File(dir, s));
		} else if (dir != null) {
			project.setBaseDir(dir);
		}
		Target implicit = new Target();
		implicit.setProject(project);
		implicit.setName("");
		NodeList nodes = root.getChildNodes();
		for (int i = 0, n = nodes.getLength(); i < n; i++) {
			if (!(nodes.item(i) instanceof Element))
				continue;
			Element e = (Element) nodes.item(i);
			if (!e.getTagName().equals(TARGET)) {
				addTask(e, project, implicit, null, null);
				continue;
			}
			String name = e.getAttribute(NAME);
			if (name.length() == 0) {
				throw Exceptions.code("ant.CAN_err_target_no_name").param(source);
			}
			Target target = new Target();
			target.setProject(project);
			target.setName(name);
			s = e.getAttribute(DEPENDS);
			if (s.length() > 0)
				target.setDepends(s);
			s = e.getAttribute(IF);
			if (s.length() > 0)
				target.setIf(s);
			s = e.getAttribute(UNLESS);
			if (s.length() > 0)
				target.setUnless(s);
			s = e.getAttribute(DESCRIPTION);
			if (s.length() > 0)
				target.setDescription(s);
			addTasks(e, project, target);
			project.addOrReplaceTarget(name, target);
		}
		if (implicit.getTasks().length > 0) {
			implicit.execute();
		}
	}

	/**
	 * Adds the child elements of the xml's root element to the target as its tasks; the root
	 * element itself (a target or any tag around the tasks) is not read.
	 */
	public void odb648(Target target, String source) {
		Debug.check(target);
		Debug.check(source);
		Project project = target.getProject();
		Debug.check(project);
		addTasks(parse(new InputSource(new StringReader(source))), project, target);
	}

	Element parse(InputSource source) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			return builder.parse(source).getDocumentElement();
		} catch (Exception e) {
			throw Exceptions.source(e);
		}
	}

	void addTasks(Element parent, Project project, Target target) {
		NodeList nodes = parent.getChildNodes();
		for (int i = 0, n = nodes.getLength(); i < n; i++) {
			if (nodes.item(i) instanceof Element)
				addTask((Element) nodes.item(i), project, target, null, null);
		}
	}

	/**
	 * Builds the unknown element of a task (or of a nested element when parentTask is given), with
	 * its attributes, text and nested elements.
	 */
	void addTask(Element e, Project project, Target target, UnknownElement parentTask,
			RuntimeConfigurable parentWrapper) {
		String tag = e.getTagName();
		UnknownElement task = new UnknownElement(tag);
		task.setProject(project);
		task.setNamespace("");
		task.setQName(tag);
		task.setTaskType(ProjectHelper.genComponentName("", tag));
		task.setTaskName(tag);
		task.setLocation(Location.UNKNOWN_LOCATION);
		task.setOwningTarget(target);

		RuntimeConfigurable wrapper = new RuntimeConfigurable(task, tag);
		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0, n = attrs.getLength(); i < n; i++) {
			Node attr = attrs.item(i);
			wrapper.setAttribute(attr.getNodeName(), attr.getNodeValue());
			if (attr.getNodeName().equals(ID))
				project.addIdReference(attr.getNodeValue(), task);
		}
		if (parentTask == null) {
			target.addTask(task);
		} else {
			parentTask.addChild(task);
			parentWrapper.addChild(wrapper);
		}

		NodeList nodes = e.getChildNodes();
		for (int i = 0, n = nodes.getLength(); i < n; i++) {
			Node node = nodes.item(i);
			if (node instanceof Element)
				addTask((Element) node, project, target, task, wrapper);
			else if (node.getNodeType() == Node.TEXT_NODE
					|| node.getNodeType() == Node.CDATA_SECTION_NODE)
				wrapper.addText(node.getNodeValue());
		}
	}
}
