/*
 * Builds the action for an include tag. odb906 resolves the url and picks a loader from the type
 * attribute: template by default, text, or the overridable loadOther for anything else. It then
 * wraps the loaded action in a scope built from the tag's remaining attributes. For a static url,
 * an odb1821 context's current path is switched to the url while loading and restored afterwards.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.odb1821;
import edu.valtarix.io.IoUtils;
import edu.valtarix.model.bean.action.odb866;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.odb3299;
import edu.valtarix.model.bean.action.spi.odb8480;
import edu.valtarix.model.bean.action.spi.odb8553;
import edu.valtarix.model.stg.odb1776;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.io.Reader;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IncludeAction implements odb3273, TplConstants {

    static Log LOG =
        LogFactory.getLog(edu.valtarix.model.bean.action.odb881.spi.IncludeAction.class);

    public static final IncludeAction INSTANCE = new IncludeAction();

    public static final String[] ATTRS =
        new String[] {
            TYPE_NAME,
            TPL_LOCAL_SCOPE,
            SRC,
            CHANGE,
            TYPE_NAME,
            XSLT,
            INHERIT_PARAMS};

    /** (non-Javadoc)
     * @see edu.valtarix.model.bean.action.odb881.odb3273#odb906(edu.valtarix.model.tree.TreeNode, edu.valtarix.service.IServiceContext, edu.valtarix.model.bean.action.odb881.odb3272)
     */
    public odb880 odb906(
        TreeNode info,
        IServiceContext context,
        odb3272 builder) {

        String type = info.attribute(TYPE_NAME).stripedStringValue(TEMPLATE);

        String url = odb883.odb8832(info, context);

        // Only a url that starts with "${" and has a later '}' counts as dynamic. For example,
        // "${dir}/a.tpl" is dynamic, but "a/${x}.tpl" is not.
        boolean dynamic = url.startsWith("${") && url.indexOf('}') > 0; //是否是动态的

        String savePath = null;
        odb1821 ctx = null;
        // The path is switched only for static urls with an odb1821 context. savePath keeps the
        // previous path for the finally block.
        if (!dynamic && context instanceof odb1821) {
            ctx = (odb1821) context;
            savePath = ctx.changeCurrentPath(url);
        }

        boolean localScope =
            info.attribute(TPL_LOCAL_SCOPE).booleanValue(false); //默认为false
        // A bare localScope attribute is never read. It only produces an error log; tpl:localScope
        // is the attribute that sets the flag.
        if (info.hasAttribute("localScope")) {
            LOG.error("odb881.CAN_err_include_not_allow_localScope_arg::" + info);
        }

        // The src, change and type attributes are removed from a clone, so info keeps them for the
        // loaders. odb883.odb3327 then builds the argument map from the rest.
        TreeNode args = info.cloneNode();
        args.removeAttribute(SRC);
        args.removeAttribute(CHANGE);
        args.removeAttribute(TYPE_NAME);
        Map argMap = odb883.odb3327(args);

        odb880 result;
        try {
            if (TEMPLATE.equals(type)) {
                if (dynamic) {
                    throw Exceptions.code("odb881.CAN_err_include_template_not_allow_dynamic_path").param(info);
                }
                result = loadTemplate(url, info, context, builder);
            } else if (TEXT.equals(type)) {
                if (dynamic) {
                    throw Exceptions.code("odb881.CAN_err_include_text_not_allow_dynamic_path").param(info);
                }
                result = loadText(url, info, context, builder);
            } else {
                result = loadOther(url, info, context, builder);
            }
        }
        finally {
            // This runs even when loading throws, so a failed include leaves the current path as
            // it was.
            if (ctx != null) {
                ctx.changeCurrentPath(savePath);
            }
        }
        result = odb883.getAction(result);
        if (result == null) {
            return null;
        }

        // When odb3327 yields null, the action is returned unwrapped. Otherwise it is wrapped
        // through odb8390 and given an odb8553 scope that carries the argument map and the
        // localScope flag.
        if (argMap == null) {
            return result;
        }

        odb8480 wrapped = odb883.odb8390(result);
        odb866 scopeAction =
            new odb8553(argMap, localScope, null, null);
        scopeAction.odb874(wrapped);
        return wrapped;
    }

    odb880 loadText(
        String url,
        TreeNode info,
        IServiceContext context,
        odb3272 builder) {
        odb883.odb3358(info, ATTRS);

        // The context must also be an odb1776. The reader is closed in the finally block whether
        // or not reading succeeds, and the whole text becomes an odb3299.
        odb1776 loader = (odb1776) context;
        Reader reader = loader.loadTextResource(url);
        String text;
        try {
            text = IoUtils.toString(reader);
            return new odb3299(text);
        }
        finally {
            IoUtils.safeClose(reader);
        }
    }

    odb880 loadTemplate(
        String url,
        TreeNode info,
        IServiceContext context,
        odb3272 builder) {
        odb883.odb3358(info, ATTRS);

        TreeNode template = null;

        String xsltPath = info.attribute(XSLT).stripedStringValue();
        // An xslt attribute routes loading through odb883.odb8187 with that stylesheet path. A
        // null template from either branch raises missing_template naming the url.
        if (xsltPath != null) {
            template = odb883.odb8187(url, xsltPath, (odb1776) context);
        } else {
            template = odb883.odb957(url, (odb1776) context);
        }

        if (template == null) {
            throw Exceptions.code("odb881.CAN_err_missing_template").param(url);
        }
        template = odb883.odb8849(template, info, context);
        // The template is adjusted by odb8849 against the include node and then handed to the
        // builder's odb906, whose action is returned.
        return builder.odb906(template, context);
    }

    /**
     * Any type other than template or text ends up here, and this version returns null.
     */
    protected odb880 loadOther(
        String url,
        TreeNode info,
        IServiceContext context,
        odb3272 builder) {
        return null;
    };

}
