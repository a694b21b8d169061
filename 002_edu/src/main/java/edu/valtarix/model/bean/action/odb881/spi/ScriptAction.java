/*
 * Builds a script action from a script tag. odb906 checks the attributes, reads the body text and
 * the vars, types and import lists, and may register the body under a path-based key. It then
 * creates an odb8504, runs its odb8085 with the builder's attributes, and returns it.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.odb1821;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.odb3310;
import edu.valtarix.model.bean.action.spi.odb8504;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.util.List;

/**
 * 支持的格式：
 * 
 * <pre> 
 *     &lt;tpl:script name="..." language="..." vars="$a,$b" types="string,int"&gt;
 *         ...
 *     &lt;/tpl:script&gt;
 * </pre>
 */

public class ScriptAction implements odb3273, TplConstants {

    public static final ScriptAction INSTANCE = new ScriptAction();

    public static final String[] ATTRS =
        new String[] { LANGUAGE, NAME, VARS, TYPES, IMPORT };

    /** (non-Javadoc)
     * @see edu.valtarix.model.bean.action.odb881.odb3273#odb906(edu.valtarix.model.tree.TreeNode, edu.valtarix.service.IServiceContext, edu.valtarix.model.bean.action.odb881.odb3272)
     */
    public odb880 odb906(
        TreeNode info,
        IServiceContext context,
        odb3272 builder) {

        odb883.odb3358(info, ATTRS);

        // The language defaults to BSH ("bsh"). A tag without body text raises no_content.
        String language = info.attribute(LANGUAGE).stripedStringValue(BSH);
        String script = info.stripedStringValue();
        if (script == null) {
            throw Exceptions.code("odb881.CAN_err_script_no_content").param(info);
        }

        List vars = info.attribute(VARS).listValue();
        List types = info.attribute(TYPES).listValue();
        types = odb3310.odb8450(types);
        List imports = info.attribute(IMPORT).listValue();

        // Counts are compared only when both lists exist, and only after odb3310.odb8450 has
        // converted the types. For example, two vars with one type fail.
        if (vars != null && types != null && types.size() != vars.size()) {
            throw Exceptions.code("odb881.CAN_err_script_vars_and_types_count_not_match").param(info);
        }

        String name = odb883.odb8681(info, NAME);
        String path = null;
        // A named script is stored in the builder's attributes under "script:" plus the absolute
        // path of its name, which requires an odb1821 context. Registering the same path again is
        // accepted only when the body text is identical; a different body raises already_exist. An
        // unnamed script keeps a null path and is not registered.
        if (name != null && name.length() > 0) {
            path = ((odb1821) context).getAbsolutePath(name);
            String existing =
                (String) builder.odb5258().getAttribute(
                    SCRIPT + ":" + path);
            if (existing != null && !existing.equals(script)) {
                throw Exceptions.code("odb881.CAN_err_script_already_exist").param(info);
            }
            builder.odb5258().odb8152(SCRIPT + ":" + path, script);
        }
        odb8504 action =
            new odb8504(path, language, vars, types, imports, script);
        action.odb8085(builder.odb5258(), context);
        return action;
    }

}
