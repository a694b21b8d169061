<%@ page import="java.io.File,
	edu.valtarix.config.Config,
	edu.valtarix.ext.spring.SpringBeanLoader,
	edu.valtarix.service.BeanLoader,
	edu.valtarix.web.WebActionType,
	edu.valtarix.web.WebEngine,
	org.springframework.web.context.support.WebApplicationContextUtils"
%><%
	// Included by WebEngine once per session, before the session's object manager is handed out.
	// The application's configuration is loaded on the first call only.
	Config.load(new File(application.getRealPath("/")).getPath() + File.separator);
	if (BeanLoader.getInstance() == null) {
		BeanLoader.registerInstance(new SpringBeanLoader(
				WebApplicationContextUtils.getRequiredWebApplicationContext(application)));
	}
	// objectName=/@FsWebAction runs the bean "fsWebAction" of WEB-INF/beans.xml, and so on.
	WebEngine.registerType("FsWebAction", new WebActionType("fs"), pageContext);
	WebEngine.registerType("DsWebAction", new WebActionType("ds"), pageContext);
	WebEngine.registerType("DsTreeWebAction", new WebActionType("dsTree"), pageContext);
%>
