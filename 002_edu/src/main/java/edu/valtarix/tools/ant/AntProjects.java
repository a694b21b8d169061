/*
 * Keeps Ant Project objects in a map by name and creates each one lazily on first lookup, with a
 * console logger at info level. createTarget builds a Target from an argument map. It binds the
 * target to the default project or to a named project that is already in the map, and adds it
 * there when a name is given. The executeTarget and executeTargets methods find projects and
 * targets by name, then hand dependency ordering and running to TargetRunner.
 */
package edu.valtarix.tools.ant;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Target;

/**
 * Create and manage projects.
 * 
 */
public class AntProjects implements Serializable, AntNames {
	private static final long serialVersionUID = 6023187563612472300L;
	/**
	 * Raw map from project name to Project. getProject and registerProject fill it, and
	 * removeProject drops one entry.
	 */
	Map projects;

	public AntProjects() {
		projects = new HashMap();
	}

	public Project getDefaultProject() {
		return getProject(AntNames.DEFAULT_PROJECT);
	}

	public odb5357 createBuilder() {
		return new odb5357();
	}

	private Project createProject() {
		Project project = new Project();
		project.init();
		project.addBuildListener(createLogger());
		return project;
	}

	/**
	 * Returns the cached project, or creates, names and caches a new one, so an unknown name never
	 * fails here.
	 */
	public Project getProject(String name) {
		Debug.check(name);
		Project project = (Project) projects.get(name);
		if (project != null) {
			return project;
		}
		project = createProject();
		project.setName(name);
		projects.put(name, project);
		return project;
	}

	public DefaultLogger createLogger() {
		DefaultLogger consoleLogger = new DefaultLogger();
		consoleLogger.setMessageOutputLevel(Project.MSG_INFO);
		consoleLogger.setOutputPrintStream(System.out);
		consoleLogger.setErrorPrintStream(System.err);
		consoleLogger.setEmacsMode(false);
		return consoleLogger;
	}

	/**
	 * Example: {name:"build", depends:"init"} yields a target "build" that is added to the default
	 * project and depends on "init". With null args the result is an unnamed target bound to the
	 * default project but not added to it. Without a name key the target is also never added.
	 */
	public Target createTarget(Map args) {
		Target t = new Target();
		t.setName("");
		Project p = getDefaultProject();
		// use default project, unless there's one explicitly specified
		if (args != null) {
			String s = (String) args.get(AntNames.PROJECT);
			if (s != null) {
				// Reads the map directly instead of calling getProject, so a named project must
				// have been created or registered beforehand.
				p = (Project) projects.get(s);
				if (p == null) {
					throw Exceptions.code("ant.CAN_err_unknown_project")
							.param(s);
				}
			}
		}
		t.setProject(p);

		if (args == null) {
			return t;
		}
		// eager evaluation
		String ss = (String) args.get(AntNames.IF);
		if (ss != null) {
			t.setIf(ss);
		}
		ss = (String) args.get(AntNames.UNLESS);
		if (ss != null) {
			t.setUnless(ss);
		}
		ss = (String) args.get(AntNames.DESCRIPTION);
		if (ss != null) {
			t.setDescription(ss);
		}

		// name must be set before addTarget.
		ss = (String) args.get(AntNames.NAME);
		if (ss != null) {
			t.setName(ss);
			p.addTarget(ss, t);
		}
		ss = (String) args.get(AntNames.ID);
		// An empty id is skipped rather than registered as a reference.
		if (ss != null && ss.length() > 0) {
			p.addReference(ss, t);
		}

		// Delayed evaluation
		ss = (String) args.get(AntNames.DEPENDS);
		// Only the names are stored here. TargetRunner resolves them against the project's targets
		// when the target runs.
		if (ss != null && ss.length() > 0) {
			t.setDepends(ss);
		}
		return t;
	}

	/**
	 * getProject creates a missing project, so a wrong project name shows up as an unknown-target
	 * error.
	 */
	public void executeTarget(String projectName, String targetName) {
		Project p = getProject(projectName);
		Target target = p.getTargets().get(targetName);
		if (target == null) {
			throw Exceptions.code("ant.CAN_err_unknown_target")
					.param(targetName).param(projectName);
		}
		TargetRunner.executeTarget(target);
	}

	public void executeTarget(String targetName) {
		executeTarget("default", targetName);
	}

	/**
	 * Unlike getProject, this rejects a name already present. The project's own name is the key,
	 * so it must be set before registering.
	 */
	public void registerProject(Project p) {
		String name = p.getName();
		if (projects.containsKey(name)) {
			throw Exceptions.code("ant.CAN_err_project_alread_exists").param(
					name);
		}
		projects.put(name, p);
	}

	public void removeProject(String projectName) {
		projects.remove(projectName);
	}

	/**
	 * The list may hold target names or Target objects, because TargetRunner.topoSort accepts
	 * both.
	 */
	public void executeTargets(String projectName, List targets) {
		TargetRunner.executeTargets(targets, getProject(projectName));
	}

	public void executeTarget(Target target) {
		TargetRunner.executeTarget(target);
	}
}
