/*
 * Wraps a signature tree node. The constructor clones the given node, requires its id attribute
 * and writes it back as a string, and converts the odb6623 child to an object value. After that,
 * the getters and setters read or write named children (or the id attribute) of that clone.
 * Subclasses can change how the id is checked or how the object is extracted by overriding the two
 * protected hooks that initialize calls.
 */
package edu.valtarix.security.sign.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.IXObject;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.security.sign.odb6610;
import edu.valtarix.security.sign.odb6624;

import java.util.Date;

public class Signature implements odb6610, IXObject, odb6624 {
    TreeNode signatureNode;


    public Signature(TreeNode node) {
        Debug.check(node);
        this.initialize(node);
    }

    public TreeNode toNode() {
        return signatureNode;
    }

    /**
     * Later setters write into this clone, and toNode hands the same clone back.
     */
    protected void initialize(TreeNode node) {
        signatureNode = node.cloneNode();

        // The default checkId throws when the id attribute is absent, so the null branch below is
        // reached only through an override that returns null.
        String id = this.checkId(this.signatureNode);
        if (id != null)
            signatureNode.setAttribute("id", id);

        // Replaces the odb6623 child's value with what extractObject derives from it. By default
        // that is the same objectValue, so this step only changes anything when a subclass
        // overrides the hook.
        Object object = extractObject(signatureNode.child("odb6623"));
        signatureNode.child("odb6623").setValue(object);
    }

    protected Object extractObject(TreeNode objectNode) {
        return objectNode.objectValue();
    }

    protected String checkId(TreeNode node) {
        Object o;
        o = node.getAttribute("id");
        if (o == null)
            throw Exceptions.code("sign.CAN_err_signature_no_id").param(node);
        return o.toString();

    }

    public String getType() {
        return signatureNode.child("type").stringValue();
    }

    public String getValue() {
        return signatureNode.child("value").stringValue();
    }

    public Object getObject() {
        return signatureNode.child("odb6623").objectValue();
    }

    public Date getDate() {
        return signatureNode.child("odb6627").dateValue();
    }

    public String getId() {
        return (String) signatureNode.attribute("id").objectValue();
    }

    public void setType(String type) {
        signatureNode.child("type").setValue(type);
    }

    public void setValue(String value) {
        signatureNode.child("value").setValue(value);
    }

    public void setObject(Object object) {
        signatureNode.child("odb6623").setValue(object);
    }

    public void setDate(Date date) {
        signatureNode.child("odb6627").setValue(date);
    }


}
