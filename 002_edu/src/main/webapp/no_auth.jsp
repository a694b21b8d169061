<%@ page contentType="text/html; charset=UTF-8" import="edu.valtarix.web.WebConstants, edu.valtarix.xml.XmlUtils"
%><%
	// WebContext sends the user here with its message (for an error, its code, such as
	// "ds.CAN_err_missing_key_value") in the request parameter actMessage.
%><html>
<head><title>No permission</title></head>
<body>
<h1>No permission</h1>
<p id="actMessage"><% XmlUtils.encodeXml(out, request.getParameter(WebConstants.ACT_MESSAGE)); %></p>
</body>
</html>
