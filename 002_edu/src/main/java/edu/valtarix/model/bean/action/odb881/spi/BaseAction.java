/*
 * Holds the settings shared by rule-style actions: a name, a match filter, a namespace and a
 * position, all set through setters. odb7742 decides whether a node applies by asking the stored
 * filter, so setMatch or odb3398 must run before it. odb8085 is a hook that does nothing and
 * returns null here; subclasses override it to rewrite a node.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IFilter;
import edu.valtarix.model.tree.spi.odb3378;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3372;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public abstract class BaseAction implements odb3372, TplConstants {

    String name;
    IFilter match;
    String namespace;
    String position;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        // A null name is stored as an empty string, so getName never returns null once setName has
        // run.
        this.name = (name == null ? "" : name);
    }

    public void setMatch(IFilter match) {
        Debug.check(match);
        this.match = match;
    }

    public void odb3398(odb3378 match) {
        setMatch(match);
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void setPosition(String pos) {
        this.position = pos;
    }

    public boolean odb7742(TreeNode info) {
        return match.accept(info);
    }

    public odb880 odb8085(
        TreeNode info,
        IServiceContext context,
        odb3272 builder) {
        return null;
    }
}
