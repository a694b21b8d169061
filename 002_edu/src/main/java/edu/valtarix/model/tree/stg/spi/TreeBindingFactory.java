/*
 * Builds storage objects for tree nodes from configuration nodes: createTableBinding reads the
 * table name, flags, id column and optional id generator; createPropertyBinding turns a property
 * node into a column binding, possibly wrapped in a TransformingBinding; and createStore joins a
 * builder's table, id binding and bindings into a TableTreeNodeStore. Missing required attributes
 * raise coded exceptions that carry the offending node.
 */
package edu.valtarix.model.tree.stg.spi;

import edu.valtarix.global.IUniqueIdGenerator;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.ClassUtils;
import edu.valtarix.model.stg.odb7001;
import edu.valtarix.model.stg.spi.odb7002;
import edu.valtarix.model.stg.spi.odb7003;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.stg.ColumnTreeNodeBinding;
import edu.valtarix.model.tree.stg.TreeBindingConstants;
import edu.valtarix.model.tree.stg.TreeNodeStore;
import edu.valtarix.model.tree.stg.ValueTransformer;

class TreeBindingFactory implements TreeBindingConstants
{
    public static odb7003 createTableBinding(
        String prefix,
        TreeNode tableBindingNode)
    {
        //get arguments
        String table = tableBindingNode.attribute(TABLE).stripedStringValue();
        if(table == null)
            throw Exceptions.code("tree.CAN_err_table_binding_no_table_arg").param(tableBindingNode);
        // The prefix is prepended as is; prefix "t_" and table "order" give "t_order".
        table = new StringBuffer(String.valueOf(prefix)).append(table).toString();
        // Both flags default to false when the attribute is absent.
        boolean insertable = tableBindingNode.attribute(INSERTABLE).booleanValue(false);
        boolean updatable = tableBindingNode.attribute(UPDATABLE).booleanValue(false);

        TreeNode idNode = tableBindingNode.existingChild(ID);
        if(idNode == null)
            throw Exceptions.code("tree.CAN_err_class_binding_no_id_arg").param(tableBindingNode);
        String idColumn = idNode.attribute(COLUMN).stripedStringValue();
        if(idColumn == null)
            throw Exceptions.code("tree.CAN_err_table_binding_no_id_column_arg").param(tableBindingNode);
        // A null generator means the id node has no generator child, and then none is set on the
        // table binding.
        IUniqueIdGenerator generator = createIdGenerator(idNode);

        //create table binding
        odb7003 tableBinding = new odb7003(table, idColumn);
        tableBinding.odb7011(insertable);
        tableBinding.odb7012(updatable);
        if(generator != null)
            tableBinding.odb7013(generator);

        return tableBinding;
    }

    public static ColumnTreeNodeBinding createPropertyBinding(TreeNode propertyNode)
    {
        //create normal column binding
        String name = propertyNode.attribute(NAME).stripedStringValue();
        if(name == null)
            throw Exceptions.code("tree.CAN_err_property_no_name_arg").param(propertyNode);
        // Position defaults to child-value and must be child-value, attribute or var-value;
        // anything else is rejected.
        String position = propertyNode.attribute(POSITION).stripedStringValue(CHILD_VALUE);
        if(!(position.equals(CHILD_VALUE) || position.equals(ATTRIBUTE) || position.equals(VAR_VALUE)))
            throw Exceptions.code("tree.CAN_err_invalid_property_position").param(propertyNode);
        String column = propertyNode.attribute(COLUMN).stripedStringValue();
        if(column == null)
            throw Exceptions.code("tree.CAN_err_property_no_column_arg").param(propertyNode);
        ColumnTreeNodeBinding binding = new PropertyColumnBinding(name, position, column);

        //check to create TransformBinding
        String transform = propertyNode.attribute(TRANSFORM).stripedStringValue();
        // When a transform is named, ClassUtils.stringToObject turns it into an object that must
        // implement ValueTransformer; the binding is then wrapped so values are encoded on set and
        // decoded on get.
        if(transform != null)
        {
            Object o = ClassUtils.stringToObject(transform);

            if(!(o instanceof ValueTransformer))
                throw Exceptions.code("tree.CAN_err_object_not_transformer").param(o);

            ValueTransformer t = (ValueTransformer)o;
            binding = new TransformingBinding(binding, t);
        }

        return binding;
    }

    public static IUniqueIdGenerator createIdGenerator(TreeNode idNode)
    {
        TreeNode generatorNode = idNode.existingChild(GENERATOR);
        // No generator child is not an error; it just yields null.
        if(generatorNode == null)
            return null;

        String className = generatorNode.attribute(CLASS).stripedStringValue();
        if(className == null)
            throw Exceptions.code("tree.CAN_err_generator_no_class_arg").param(generatorNode);

        Object o = ClassUtils.stringToObject(className);
        // The created object must implement IUniqueIdGenerator, else a coded exception carries the
        // object.
        if(!(o instanceof IUniqueIdGenerator))
            throw Exceptions.code("tree.CAN_err_object_not_id_generator").param(o);

        return (IUniqueIdGenerator)o;
    }

    /**
     * The store prefix and the builder's table go to an odb7002 accessor; the store then takes the
     * builder's id binding and full binding list.
     */
    public static TreeNodeStore createStore(String storePrefix, TreeBindingBuilder builder)
    {
        // create accessor
        odb7001 accessor = new odb7002(storePrefix, builder.getTable());

        //create store
        return new TableTreeNodeStore(
            accessor, builder.getIdBinding(), builder.getBindings());
    }
}
