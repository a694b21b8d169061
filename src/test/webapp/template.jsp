<%@ taglib prefix="v" uri="/valtarix-tags"
%><%-- Renders the part of demo.tpl that ?part= names, with the argument who=web. --%><v:template src='<%= "/demo.tpl:" + request.getParameter("part") %>'><v:templateArg name="who" value="web"/></v:template>
