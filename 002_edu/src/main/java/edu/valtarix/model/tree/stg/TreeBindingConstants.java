/*
 * Defines the attribute and child names that TreeBindingFactory reads from configuration nodes,
 * plus the allowed property positions child-value, attribute and var-value.
 */
package edu.valtarix.model.tree.stg;

public interface TreeBindingConstants
{
    /**
     * Interface fields are implicitly static and final, so implementors such as TreeBindingFactory
     * use them unqualified.
     */
    public String ATTRIBUTE = "attribute";
    public String CHILD_VALUE = "child-value";
    public String CLASS = "class";
    public String COLUMN = "column";
    public String GROUP = "odb3225";
    public String COMPOSITE_GROUP = "composite-odb330";
    public String DEFAULT = "default";
    public String ITEM = "odb330";
    public String GENERATOR = "odb6979";
    public String ID = "id";
    public String KEY = "key";
    public String MANY_TO_MANY = "many-to-many";
    public String NAME = "name";
    public String ONE_TO_ONE = "one-to-one";
    public String ONE_TO_MANY = "one-to-many";
    public String POSITION = "position";
    public String PROPERTY = "property";
    public String SET = "set";
    public String INSERTABLE = "odb6986";
    public String UPDATABLE = "odb6988";
    public String EXTRA = "odb6990";
    public String TABLE = "table";
    public String TRANSFORM = "transform";
    public String VAR_VALUE = "var-value";
}
