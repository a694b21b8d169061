<%@ page import="java.io.File,
	edu.valtarix.config.Config,
	edu.valtarix.config.DefaultMySqlDbEngine,
	edu.valtarix.db.DbEngineFactory,
	edu.valtarix.ext.spring.SpringBeanLoader,
	edu.valtarix.global.ITypeRegistry,
	edu.valtarix.service.BeanLoader,
	edu.valtarix.web.WebActionType,
	edu.valtarix.web.WebEngine,
	org.springframework.web.context.support.WebApplicationContextUtils"
%><%
	// Included by WebEngine once per session, before the session's object manager is handed out.
	// The application's configuration is loaded on the first call only.
	Config.load(new File(application.getRealPath("/")).getPath() + File.separator);
	// Once for this application (the first session): the "default" engine is the MySQL one (the
	// db.default.* settings of WEB-INF/app.properties), in place of the Oracle one that Config.load
	// registers under that name; the beans are this application's.
	if (application.getAttribute("registerWebObj.done") == null) {
		ITypeRegistry engines = (ITypeRegistry) DbEngineFactory.getInstance();
		if (engines.existsType("default"))
			engines.unregisterType("default");
		DefaultMySqlDbEngine.register();
		BeanLoader.registerInstance(new SpringBeanLoader(
				WebApplicationContextUtils.getRequiredWebApplicationContext(application)));
		application.setAttribute("registerWebObj.done", Boolean.TRUE);
	}
	// objectName=/@FsWebAction runs the bean "fsWebAction" of WEB-INF/beans.xml, and so on.
	WebEngine.registerType("Login", new WebActionType("login"), pageContext);
	WebEngine.registerType("FsWebAction", new WebActionType("fs"), pageContext);
	WebEngine.registerType("DsWebAction", new WebActionType("ds"), pageContext);
	WebEngine.registerType("DsTreeWebAction", new WebActionType("dsTree"), pageContext);
	WebEngine.registerType("DaoWebAction", new WebActionType("dao"), pageContext);
%>
