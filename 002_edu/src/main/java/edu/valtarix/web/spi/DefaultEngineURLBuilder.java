/*
 * Builds an engine URL description from the current request. It holds a base, view and engine
 * location under the context path, a parameter list, an optional back URL and the response's
 * character encoding. buildEngineURL drives the work by calling getContextPath, getRequestPath,
 * resolveEnginePath and getBackURL on the same request. The engine path comes from the request
 * itself when the request already targets the engine, and otherwise from the configurable
 * enginePath field.
 */
package edu.valtarix.web.spi;

import edu.valtarix.web.WebConstants;
import edu.valtarix.web.odb2404;
import edu.valtarix.web.odb2415;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DefaultEngineURLBuilder implements odb2415,WebConstants {

    /**
     * Shared, mutable instance; a setEnginePath call on it changes the engine path for every
     * caller that uses it.
     */
    static public DefaultEngineURLBuilder instance = new DefaultEngineURLBuilder();

    String enginePath = "/web_engine.jsp";
    String getContextPath(HttpServletRequest request) {
        String path = request.getContextPath();
        if(path==null) path="";
        // Strips every trailing slash or backslash, so "/app//" becomes "/app" and a root context
        // becomes empty.
        while(path.endsWith("/")||path.endsWith("\\")) {
            path = path.substring(0,path.length()-1);
        }
        return path;
    }

    String getRequestPath(HttpServletRequest request) {
        String origploc = request.getRequestURI();
        String ploc = origploc;
        int pos = ploc.indexOf("?");
        if(pos>=0) {
            ploc = ploc.substring(0,pos);
        }
        String cpath = getContextPath(request);
        // Removes the context prefix only when there is one, e.g. "/app/pages/list.jsp" under
        // context "/app" gives "/pages/list.jsp".
        if(cpath.length() > 0 && ploc.startsWith(cpath)) {
            ploc = ploc.substring(cpath.length());
        }
        return ploc;
    }

    String resolveEnginePath(HttpServletRequest request) {
        String uri = getRequestPath(request);
        if(uri.indexOf("/web_engine")>=0) {
            return uri;
        }
        return enginePath;
    }

    odb2404.odb2406 getBackURL(HttpServletRequest request) {
        String back = request.getParameter("gobackURL");
        if(back==null) return null;
        return new PageURL(back);
    }

    public String getEnginePath() {
        return enginePath;
    }

    public void setEnginePath(String enginePath) {
        this.enginePath = enginePath;
    }
    public odb2404 buildEngineURL(HttpServletRequest request,HttpServletResponse response) {
        String cpath   = getContextPath(request);
        String vpath   = getRequestPath(request);
        String epath   = resolveEnginePath(request);
        String encoding = response.getCharacterEncoding();

        String objectName = request.getParameter("objectName");
        String templateName = request.getParameter("tpl");
        // Keeps only the part before the first colon, so tpl=detail:edit is passed on as "detail".
        if(templateName!=null && templateName.indexOf(':')>=0) {
            templateName = templateName.substring(0,templateName.indexOf(':'));
        }

        List   params = new ArrayList();
        if(objectName!=null) {
            params.add(new String[]{"objectName",objectName});
        }
        if(templateName!=null) {
            params.add(new String[]{"tpl",templateName});
        }
        java.util.Iterator it = request.getParameterMap().entrySet().iterator();
        while(it.hasNext()) {
            Map.Entry ent = (Map.Entry) it.next();
            String key = (String) ent.getKey();
            String[] vals = (String[]) ent.getValue();
            // Only parameters whose names start with "$" are carried over, after objectName and
            // tpl, as one name/value pair per value; "$sort" sent twice adds two pairs.
            if(!key.startsWith("$")) {
                continue;
            }
            int n = vals.length;
            for(int i=0;i<n;i++) {
                String val = vals[i];
                params.add(new String[] {key,val});
            }
        }
        EngineURL rv = new EngineURL();
        rv.setBase(  new PageURL(cpath,null,null,null) );
        rv.setView(  new PageURL(cpath,vpath,null,null) );
        rv.setEngine(new PageURL(cpath,epath,null,null) );
        rv.setParams(params);
        rv.setBack(getBackURL(request));
        rv.setEncoding(encoding);
        return rv;
    }
}
