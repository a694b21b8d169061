/*
 * Wraps an inner action in an XML element whose name is resolved from the vars at run time. It
 * writes the start tag, runs the inner action, then writes the end tag unless omitEndTag is set.
 * Output goes to the Writer of OutputArgs, and IOException is rethrown through Exceptions.source.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.OutputArgs;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.xml.XmlUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import lombok.SneakyThrows;

public class TagAction extends BaseAction {
    private static final long serialVersionUID = -4523805900721135546L;
    TagNameResolver nameResolver;
    Action action;
    boolean omitEndTag;

    public TagAction(TagNameResolver nameResolver, Action action,
        boolean omitEndTag) {
        Debug.check(nameResolver);
        Debug.check(action);

        this.nameResolver = nameResolver;
        this.action = action;
        this.omitEndTag = omitEndTag;
    }

    @SneakyThrows
    public Object clone() {
        // The resolver is passed to the clone as it is, so both instances share it, while the
        // inner action is cloned.
        return new TagAction(nameResolver, (Action) action.clone(), omitEndTag);
    }

    @Override
    public void beanAction(ActionArgs args, IServiceContext context) {
        // The vars are read before the OutputArgs cast, so a null tag name returns early even for
        // args that are not OutputArgs.
        Map vars = args.getVars();
        String tagName = nameResolver.resolve(vars);
        if (tagName == null) {
            // no tag name: nothing is written, the inner action is skipped too
            return;
        }

        OutputArgs outputArgs = (OutputArgs) args;

        Writer out = outputArgs.getOut();

        try {
            XmlUtils.appendTagBegin(out, tagName);

            // The inner action writes between the tags through the same args; if it throws, the
            // start tag stays written with no end tag.
            action.beanAction(args, context);

            if (!omitEndTag) {
                XmlUtils.appendEndTag(out, tagName);
            }
        } catch (IOException ex) {
            throw Exceptions.source(ex);
        }
    }
}
