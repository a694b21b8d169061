/*
 * Static helpers that read a data source's XML meta tree: the names under provider (table, view,
 * schema, engine, id map), the field base names, and data sources built from the live database
 * object those names point to. loadDs parses a file and wraps it as an IDataSource only when it is
 * an .xml file whose root is dataSource. checkDs runs queries and existence probes against the
 * database, then compares field base names with those of a data source generated from the live
 * view, and throws when they differ. syncWithDb instead updates the meta tree from that database
 * data source and can write it back to the file.
 */
package edu.valtarix.tools.ds;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlBuilder;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.spi.DataSourceImpl;
import edu.valtarix.model.stg.ds.spi.DsConstants;
import edu.valtarix.model.stg.ds.util.DsGenerator;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.Query;
import edu.valtarix.tools.file.FileTool;
import edu.valtarix.util.FileUtils;
import edu.valtarix.xml.dom.DomToTree;

import java.io.File;
import java.io.FileReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DsTool implements DsConstants {

    /**
     * getSchemaName uses this only when a schema node exists but yields no value.
     */
    public static String DEFAULT_SCHEMA = "RUBIA";
    /**
     * Used when the provider has no engine node or that node yields no value.
     */
    public static String DEFAULT_ENGINE = "default";
    static String SCHEMA_NAME = "schema";

    /**
     * Reads provider/table as a stripped string; it is null when provider or table is missing, and
     * callers take null to mean there is no table.
     */
    public static String getTableName(IDataSource ds){
        TreeNode meta = ds.getMeta();
        TreeNode providerN = meta.existingChild("provider");
        if(providerN == null)
            return null;
        TreeNode tableN = providerN.existingChild("table");
        if(tableN == null)
            return null;
        return tableN.stripedStringValue();
    }

    /**
     * Falls back to the table name when the view node is missing or empty. The result is null only
     * without a provider, or when neither view nor table gives a value.
     */
    public static String getViewName(IDataSource ds){
        TreeNode meta = ds.getMeta();
        TreeNode providerN = meta.existingChild("provider");
        if(providerN == null)
            return null;
        String defaultName = getTableName(ds);
        TreeNode viewN = providerN.existingChild("view");
        if(viewN == null)
            return defaultName;
        return viewN.stripedStringValue(defaultName);
    }

    /**
     * Unlike getEngineName, a missing schema node gives null rather than DEFAULT_SCHEMA, and
     * getViewDs and getTableDs pass that null on to DsGenerator.
     */
    public static String getSchemaName(IDataSource ds){
        TreeNode meta = ds.getMeta();
        TreeNode providerN = meta.existingChild("provider");
        if(providerN == null)
            return null;
        TreeNode node = providerN.existingChild(SCHEMA_NAME);
        if(node == null)
            return null;
        return node.stripedStringValue(DEFAULT_SCHEMA);
    }

    /**
     * Gives DEFAULT_ENGINE when the engine node is missing or empty, but null when there is no
     * provider at all.
     */
    public static String getEngineName(IDataSource ds){
        TreeNode meta = ds.getMeta();
        TreeNode providerN = meta.existingChild("provider");
        if(providerN == null)
            return null;
        TreeNode node = providerN.existingChild("engine");
        if(node == null)
            return DEFAULT_ENGINE;
        return node.stripedStringValue(DEFAULT_ENGINE);
    }
    /**
     * One entry per field child, in order, lower-cased: its baseName, else its name. Lower-casing
     * lets names from the file and from the database compare regardless of case.
     */
    public static List getBaseNames(IDataSource ds){
        TreeNode meta = ds.getMeta();
        TreeNode fieldsN = meta.child("fields");
        int n = fieldsN.getChildCount();
        List ret = new ArrayList(n);
        for(int i=0;i<n;i++){
            TreeNode fieldN = fieldsN.child(i);
            // baseName wins and name is the fallback. A field with neither attribute adds a null
            // entry, which also skips lower-casing.
            String baseName = fieldN.attribute("baseName").stripedStringValue(fieldN.attribute("name").stripedStringValue());
            if(baseName != null)
                baseName = baseName.toLowerCase();
            ret.add(baseName);
        }
        return ret;
    }

    /**
     * Builds a data source from the live database object named by the view; for example, a
     * provider with table USERS and no view reads USERS. Since getViewName already falls back to
     * the table name, null here means no provider or no name at all.
     */
    public static IDataSource getViewDs(IDataSource ds){
        String tableName = getTableName(ds);
        String viewName = getViewName(ds);
        if(viewName == null)
            viewName = tableName;
        if(viewName == null)
            return null;
        String engine = getEngineName(ds);
        String schema = getSchemaName(ds);
        return DsGenerator.createFromDbTable(engine, schema, viewName);
    }

    /**
     * Same as getViewDs, but it reads the table and ignores any view.
     */
    public static IDataSource getTableDs(IDataSource ds){
        String tableName = getTableName(ds);
        if(tableName == null)
            return null;
        String engine = getEngineName(ds);
        String schema = getSchemaName(ds);
        return DsGenerator.createFromDbTable(engine, schema, tableName);
    }
    /**
     * Parses through a FileReader first and, if that throws, retries with DomToTree reading the
     * File itself. Only a second failure is raised, wrapped with the file name. The path is stored
     * as the root's systemId.
     */
    public static TreeNode loadDsMeta(File filename){
        TreeNode metaNode = null;
        try{
            metaNode = DomToTree.getInstance().allowText(true).transform(
                    new FileReader(filename));
        }
        catch(Exception se){
            try{
                metaNode = DomToTree.getInstance().allowText(true).transform(filename);
            }
            catch(Exception e2){
                throw Exceptions.source(e2, "fs.CAN_err_load_file::" + filename);
            }
        }
        metaNode.setSystemId(filename.toString());
        return metaNode;
    }

    /**
     * The root element name must be exactly dataSource; the check is case-sensitive.
     */
    public static boolean isDsMeta(TreeNode meta){
        return meta.getName().equals("dataSource");
    }

    public static IDataSource makeDs(TreeNode meta){
        return (IDataSource)DataSourceImpl.TYPE.getInstance(meta);
    }

    /**
     * Returns null for non-xml files and for XML whose root is not dataSource, which is how the
     * navigating handlers pass over unrelated files. A parse failure throws from loadDsMeta
     * instead of returning null.
     */
    public static IDataSource loadDs(File filename){
        if(!FileTool.hasExt(filename, "xml"))
            return null;
        TreeNode metaNode = loadDsMeta(filename);
        if(metaNode == null)
            return null;
        if(!isDsMeta(metaNode))
            return null;
        return makeDs(metaNode);
    }

    /**
     * Return values of the queries and probes below are discarded, so within this method a problem
     * surfaces only as an exception from Query, SQL or checkWithDb.
     */
    public static void checkDs(IDataSource ds){
//  check the format of ds
        String engine = getEngineName(ds);
        DataSourceMeta meta = DataSourceMeta.make(ds);
        List viewableFieldNames = meta.getViewableFieldNames();
        // Each of the viewable, listable and updatable field lists is queried against ds only when
        // it is non-null and non-empty; the total count is not used.
        if(viewableFieldNames != null && viewableFieldNames.size()>0)
            Query.begin().fields(viewableFieldNames).end().findMany(ds).getTotalCount();
        List listableFieldNames = meta.getListableFieldNames();
        if(listableFieldNames != null && listableFieldNames.size()>0)
            Query.begin().fields(meta.getListableFieldNames()).end().findMany(ds).getTotalCount();
        List updatableFieldNames = meta.getUpdatableFieldNames();
        if(updatableFieldNames != null && updatableFieldNames.size()>0)
            Query.begin().fields(updatableFieldNames).end().findMany(ds).getTotalCount();
        // Probes the table and then the view with SELECT * on the data source's engine. With no
        // view set, the view name equals the table name, so the same probe runs twice.
        String tableName = getTableName(ds);
        if(tableName != null)
            SQL.begin().select().star().from().table(tableName).end().exists(engine);

        String viewName = getViewName(ds);
        if(viewName != null)
            SQL.begin().select().star().from().table(viewName).end().exists(engine);

//  check with db
        checkWithDb(ds);
    }

    /**
     * Compares lower-cased field base names both ways: AnotB holds names found only in dsA and
     * BnotA names found only in dsB. Each key is put only when non-empty, so an empty map means
     * the name sets match. For example, A with id, name and B with ID, age gives AnotB [name] and
     * BnotA [age].
     */
    public static Map compareDs(IDataSource dsA, IDataSource dsB){
        Map msgs = new HashMap();
        DataSourceMeta metaA = DataSourceMeta.make(dsA);
        DataSourceMeta metaB = DataSourceMeta.make(dsB);
        metaA.getFieldsMap();
        metaB.getFieldsMap();
        List fieldNamesA = getBaseNames(dsA);
        List fieldNamesB = getBaseNames(dsB);

        // removeAll drops every occurrence, so duplicates or a different order between the lists
        // do not count as a mismatch.
        List AnotB = new ArrayList(fieldNamesA);
        AnotB.removeAll(fieldNamesB);
        if(AnotB.size()>0)
            msgs.put("AnotB", AnotB);

        List BnotA = new ArrayList(fieldNamesB);
        BnotA.removeAll(fieldNamesA);
        if(BnotA.size()>0)
            msgs.put("BnotA", BnotA);

        return msgs;
    }

    /**
     * The file's data source is side A and the one built from the live view is side B, so AnotB
     * lists fields the database object lacks. With no view and no table name, nothing is compared
     * and nothing is thrown.
     */
    public static void checkWithDb(IDataSource ds){
        IDataSource dbDs = getViewDs(ds);
        if(dbDs == null)
            return;
        Map msgs = compareDs(ds, dbDs);
        if(!msgs.isEmpty())
            throw Exceptions.code("ds.CAN_err_ds_not_sync_with_db").param(msgs);
    }

    public static void checkWithDb(File ds){
        checkWithDb(DsTool.loadDs(ds));
    }

// sync with db
    public static void syncWithDb(TreeNode metaN){
        // ds is built from a clone of metaN, and it is metaN that syncWithDb(TreeNode,
        // IDataSource) edits.
        IDataSource ds = makeDs(metaN.cloneNode());
        syncWithDb(metaN, ds);
    }
    
    /**
     * Loads the file's meta tree, syncs it with the database, then overwrites the file with an XML
     * declaration naming gb2312 followed by the tree. A null tree leaves the file untouched, and
     * write failures are rethrown wrapped.
     */
    public static void syncWithDb(File ds){
        TreeNode metaN = DsTool.loadDsMeta(ds);
        if(metaN == null)
            return;
        syncWithDb(metaN);
        try{
            Writer writer = FileUtils.toWriter(ds);
            writer.write("<?xml version='1.0' encoding='gb2312' ?>\r\n");
            metaN.saveTo(writer);
            writer.close();
        }
        catch(Exception e){
            throw Exceptions.source(e);
        }
    }

    /**
     * Two passes. First, updateFields refreshes fields whose explicit baseName matches a database
     * field. Then each database base name missing from ds's base names, where a field's name also
     * counts, is appended as a clone of the database field, with the value attribute of any
     * inTransformer or outTransformer removed. For example, file fields id, name against view
     * columns id, name, age appends only age.
     */
    public static void syncWithDb(TreeNode metaN, IDataSource ds){
        IDataSource dbDs = getViewDs(ds);
        if(dbDs == null)
            return;
        DataSourceMeta dbMeta = DataSourceMeta.make(dbDs);
        TreeNode fieldsN = metaN.child("fields");
        updateFields(fieldsN, dbMeta);
        List dbNames = getBaseNames(dbDs);
        List names = getBaseNames(ds);
        // getBaseNames builds a new list, so removing from dbNames leaves dbDs unchanged.
        dbNames.removeAll(names);
        if(dbNames.isEmpty())
            return;
        int n = dbNames.size();
        for(int i=0;i<n;i++){
            String dbName = (String)dbNames.get(i);
            TreeNode fieldNode = TreeNode.toNode(dbMeta.getField(dbName));
            // A name with no matching database field is traced as an error and skipped, and the
            // remaining names are still appended.
            if(fieldNode == null)
                Debug.traceErr("ds.CAN_err_invalid_field::" + dbName);
            else{
                fieldNode = fieldNode.cloneNode();
                fieldsN.appendChild(fieldNode);
                if(fieldNode.existingChild("inTransformer") != null)
                    fieldNode.child("inTransformer").removeAttribute("value");
                if(fieldNode.existingChild("outTransformer") != null)
                    fieldNode.child("outTransformer").removeAttribute("value");
            }
        }
    }
    /**
     * maxLength only grows: it takes the database value when the file's value (−1 if absent) is
     * smaller. For example, 20 in the file and 50 in the database gives 50, while 80 stays 80.
     * size is copied from the database field on every match.
     */
    static void updateFields(TreeNode fieldsN, DataSourceMeta dbMeta){
        int n = fieldsN.getChildCount();
        for(int i=0;i<n;i++){
            TreeNode fieldN = fieldsN.child(i);
            // Fields without a baseName attribute are left unchanged; the name is lower-cased
            // before lookup, the same way getBaseNames does.
            String baseName = fieldN.attribute("baseName").stripedStringValue();
            if(baseName != null){
                baseName = baseName.toLowerCase();
                TreeNode dbFd = TreeNode.toNode(dbMeta.getField(baseName));
                if(dbFd != null){
                    int maxLength = dbFd.child("maxLength").intValue(-1);
                    String size = dbFd.child("size").stringValue();

                    int oldLength = fieldN.child("maxLength").intValue(-1);
                    if(oldLength<maxLength){
                        fieldN.child("maxLength").setValue(Integer.toString(maxLength));
                    }
                    fieldN.child("size").setValue(size);
                }
            }
        }
    }

    /**
     * Gives null when a custom idGenerator class is set. Else the provider's idMapName, as the
     * table provider reads it; without one, null when the table name starts with "v_" in any
     * case, e.g. "V_USER", and otherwise the table name itself is the id-map name.
     */
    public static String getIdMap(IDataSource ds){
        TreeNode meta = ds.getMeta();
        TreeNode providerN = meta.existingChild("provider");
        if(providerN == null)
            return null;
        TreeNode idGeneratorN = providerN.existingChild("idGenerator");
        if(idGeneratorN != null && idGeneratorN.hasAttribute("class"))
            return null;
        TreeNode idMapN = providerN.existingChild("idMapName");
        if(idMapN != null)
            return idMapN.stripedStringValue();
        TreeNode tableN = providerN.existingChild("table");
        if(tableN == null)
            return null;
        String tableName = tableN.stripedStringValue();
        if(tableName == null)
            return null;
        if(tableName.toLowerCase().startsWith("v_"))
            return null;
        return tableName;
    }

    /**
     * Selects each field's baseName (its name without one) from the view, separated by comma
     * and line break, with none after the last.
     */
    public static String getViewSql(IDataSource ds){
        String viewName = getViewName(ds);
        if(viewName == null)
            return null;
        TreeNode meta = ds.getMeta();
        TreeNode fieldsNode = meta.child("fields");
        SqlBuilder sb = SQL.begin();
        sb.select();
        int n = fieldsNode.getChildCount();
        for(int i=0;i<n;i++){
            TreeNode fieldNode = fieldsNode.child(i);
            String baseName = fieldNode.attribute("baseName").stripedStringValue(fieldNode.attribute("name").stripedStringValue());
            sb.field(baseName);
            if(i!=n-1)
                sb.comma().crlf();
        }
        // The crlf puts FROM on its own line after the last field, so fields id and name give
        // three lines: id with its comma, then name, then the FROM clause on the view. With no
        // fields the select list is empty.
        sb.crlf().from().table(viewName);
        return sb.end().getText();
    }

    public static String getCreateTableSql(IDataSource ds, String prefix){
        if(prefix == null)
            prefix = "";
        String tableName = getTableName(ds);
        if(tableName == null)
            return null;
        ds.getMeta();
        return null;
    }

    public static void main(String[] args) {
    }

}
