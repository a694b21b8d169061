/*
 * Turns a plain-text layout description into a CardLayout made of TableLayouts, each a list of
 * RowLayouts holding ColumnLayout cells. The text is split into lines: a line starting with '='
 * begins a new table and carries its title, id and test expression, and each other line is a row
 * of space-separated field tokens with optional control prefixes and span suffixes. An optional
 * LayoutMeta maps token names to field names and supplies nullable, addable, updatable, display
 * name and per-mode inputor, viewer and querier values. Without a LayoutMeta, names stay as
 * written and those flags default to true. compileLayouts drives this over a tree of layout nodes
 * and stores each card back on its node.
 */
package edu.valtarix.web.layout;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.SystemServiceContext;
import edu.valtarix.tools.cp.tpl.TplC;
import edu.valtarix.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One parser instance keeps meta, cp and mode between calls, so a mode left by compileLayouts
 * still applies to later parseCard calls on the same instance.
 */
public class LayoutParser implements LayoutConstants {
    /**
     * Exposed through getErrors; the parse failures raised in this class are thrown as coded
     * exceptions.
     */
    List errors = new ArrayList(); 
    /**
     * When null, token names are used unchanged, nullable/addable/updatable default to true, and
     * no inputors, viewers or queriers are attached.
     */
    LayoutMeta meta;
    /**
     * Compiles title test expressions; compileExpr creates one on first use if none was set.
     */
    TplC cp;
    /**
     * Selects which inputor, viewer and querier the meta returns for each value cell; while it is
     * null none are looked up.
     */
    String mode;
    
    public void setMode(String mode) {
    	this.mode = mode;
    }
    
    public void setCp(TplC cp) {
        this.cp = cp;
    }
    
    public void setLayoutMeta(LayoutMeta meta) {
    	this.meta = meta;
    }
    
    /**
     * A null argument keeps the current LayoutMeta. Returns this either way, so calls can be
     * chained.
     */
    public LayoutParser useMeta(DataSourceMeta meta) {
        if(meta == null) {
            return this;
        }
        this.setLayoutMeta(new LayoutMeta(meta));
        return this;
    }
    
    public List getErrors() {
        return errors;
    }
    
    /**
     * Builds a map from layout name to CardLayout for every "layout" child, in child order. Any
     * other child name, a missing name or a repeated name aborts the whole run with a coded
     * exception. Returns null only when the node itself is null.
     */
    public Map compileLayouts(TreeNode layoutsNode) {
        if(layoutsNode == null) {
            return null;
        }
        Map layouts = new HashMap(layoutsNode.getChildCount());
        int n = layoutsNode.getChildCount();
        for(int i = 0; i < n; i++) {
        	TreeNode child = layoutsNode.child(i);

            if(!child.getName().equals("layout")) {
                throw Exceptions.code("layout.CAN_err_not_layout_node").param(child);
            }
            // Children that carry the hidden "@object" variable get no card and no map entry.
            if(child._getHiddenVar("@object") != null) {
                continue;
            }
            String name = child.attribute("name").stripedStringValue();
            if(name == null) {
                throw Exceptions.code("ds.CAN_err_layout_no_name").param(child);
            }
            // Names are checked against cards already built in this call, so the second "main"
            // among two layouts throws.
            if(layouts.containsKey(name)) {
                throw Exceptions.code("ds.CAN_err_duplicate_layout_name")
                    .param(child);
            }
            String value = child.stringValue();
            String style = child.attribute("style").stripedStringValue();
            String className = child.attribute("class").stripedStringValue();
            String popStyle = child.attribute("popStyle").stripedStringValue();
            String popClass = child.attribute("popClass").stripedStringValue();
            String mode = child.attribute("mode").stripedStringValue();
            // Stored on the parser as well as the card because parseColumnLayout reads this.mode
            // while building cells. A layout without a mode attribute therefore resets it, and no
            // inputors are attached for that layout.
            this.mode = mode;
            
            CardLayout card = parseCard(value);
            if(card != null) {
                card.setMode(mode);
                
                card.setStyle(style);
                card.setClassName(className);
                
                card.setPopStyle(popStyle);
                card.setPopClass(popClass);
                
                // Keeping the card on the node lets LayoutUtils.getCardLayout return it later, and
                // lets LayoutUtils.compileLayouts skip the node.
                child.setAttribute("value", card);
                layouts.put(name, card);
            }
        }
        return layouts;
    }
    
    /**
     * Returns a new card even for null or empty text; in that case its table list is whatever
     * parseTables returns.
     */
    public CardLayout parseCard(String s) {
        CardLayout card = new CardLayout();
        List tables = parseTables(s);
        card.setTables(tables);
        return card;
    }
    
    /**
     * Also reads style, width and height from the node, and stores the card under the node's
     * "value" attribute. Class and popup attributes are not read here.
     */
    public CardLayout parseCard(TreeNode cardNode) {
        String value = cardNode.stringValue();
        String style = cardNode.attribute("style").stripedStringValue();
        // -1 stands for a size that is not given.
        int width = cardNode.attribute("width").intValue(-1);
        int height = cardNode.attribute("height").intValue(-1);
        CardLayout card = parseCard(value);
        if(card != null) {
            card.setStyle(style);
            card.setWidth(width);
            card.setHeight(height);
            cardNode.setAttribute("value", card);
        }
        return card;
    }
    
    /**
     * Splits on '\n' only, so a "\r\n" text leaves '\r' at line ends; parseTitle skips it in
     * titles.
     */
    public List parseTables(String s) {
        String[] lines = StringUtils.split(s, '\n');
        if(lines == null) {
            return null;
        }
        return parseTables(Arrays.asList(lines));
    }
    
    /**
     * Walks the lines one table at a time. For lines ["a b", "= T =", "c"]: i=0 finds '=' at 1 and
     * parses ["a b"]. At i=1 the end line is i itself, so the loop steps to 2. At i=2 it parses
     * ["= T =", "c"] from index 1 up to n=3. A '=' line with nothing after it yields no table.
     */
    public List parseTables(List lines) {
        if(lines == null || lines.size() <= 0) {
            return null;
        }
        List ret = new ArrayList(5);
        int i = 0, n = lines.size(), idxEnd;
        do {
            idxEnd = getEndLine(lines, i);
            if(idxEnd < 0) {
                idxEnd = n;
            }
            if(idxEnd > i) {
            	// Starting one line back picks up the '=' title line that ended the previous
            	// slice, so parseTable sees it as its first line.
            	List sub = lines.subList(i-1 < 0 ? 0 : i-1, idxEnd);
            	TableLayout table = parseTable(sub, i);
            	if(table != null) {
            		ret.add(table);
            	}
            }
            else {
                // When i sits on a title line, getEndLine returns i itself; stepping past it keeps
                // the loop moving, and the next slice reaches back to include that title.
                idxEnd++; 
            }
            i = idxEnd;
        }
        while(i < n);
        return ret;
    }

    /**
     * Returns the index of the first line from idx on that starts with '=' after stripping, or the
     * list size when there is none.
     */
    int getEndLine(List lines, int idx) {
        int n = lines.size();
        for(int i = idx; i < n; i++) {
            String s = (String)lines.get(i);
            s = StringUtils.strip(s);
            if(s != null && s.startsWith("=")) {
                return i;
            }
        }
        // Returning n, never a negative value, makes the last slice run to the end of the text.
        return n;
    }
    
    /**
     * Removes, in place, each line that strips to null. The list must support remove, and the
     * caller's list is changed.
     */
    List strip(List lines) {
        if(lines == null) {
            return null;
        }
        int n = lines.size();
        for(int i = 0; i < n; i++) {
            String s = (String)lines.get(i);
            s = StringUtils.strip(s);
            if(s == null) {
                lines.remove(i);
                // Stepping back makes the element that moved into slot i get checked too.
                i--;
                n--;
            }
        }
        return lines;
    }
    
    /**
     * Splits a title such as "Basic (base) [x > 1]" into title "Basic", id "base" and the test
     * expression "x > 1", which is compiled. Without parentheses the id is the title text; a null
     * title clears both title and id.
     */
    void updateTitle(TableLayout table, String title) {
        if(title == null) {
            table.setTitle(title);
            table.setId(title);
            return;
        }
        String id = null;
        String testExpr = null;
        int pos = title.indexOf('(');
        if(pos >= 0) {
            int pos2 = title.indexOf(')', pos);
            if(pos2 < 0) {
                throw Exceptions.code("ds.CAN_err_layout_title_mismatch_brace")
                    .param(title);
            }
            id = StringUtils.strip(title.substring(pos+1, pos2));
        }
        int pos3 = title.indexOf('[');
        if(pos3 >= 0) {
            // The bracketed expression must come after the parenthesised id; "[x] (id)" throws.
            // With no '(', pos is -1, so any '[' is accepted.
            if(pos3 <= pos) {
                throw Exceptions.code("ds.CAN_err_layout_invalid_title_format")
                    .param(title);
            }
            int pos4 = title.indexOf(']', pos3);
            if(pos4 < 0) {
                throw Exceptions.code("ds.CAN_err_layout_title_mismatch_brace")
                    .param(title);
            }
            testExpr = StringUtils.strip(title.substring(pos3+1, pos4));
        }
        
        // The title text is what precedes '(' if present, else what precedes '['.
        if(pos >= 0) {
            title = StringUtils.strip(title.substring(0, pos));
        }
        else if(pos3 >= 0) {
            title = StringUtils.strip(title.substring(0, pos3));
        }
        if(id == null) {
            id = title;
        }
        table.setTitle(title);
        table.setId(id);
        Object expr = compileExpr(testExpr);
        table.setTestExpr(expr);
    }
    
    /**
     * Null text gives a null expression. The template is compiled inline against the
     * SystemServiceContext singleton.
     */
    Object compileExpr(String testExpr) {
        if(testExpr == null) {
            return null;
        }
        if(cp == null) {
            cp = new TplC();
        }
        return cp.compileInlineTpl(testExpr, SystemServiceContext.getInstance());
    }
    
    /**
     * Builds one table from a slice whose first line may be its '=' title. Returns null for an
     * empty slice, or when there is neither a title nor any row.
     */
    TableLayout parseTable(List lines, int idx) {
        TableLayout table = new TableLayout();
        if(lines == null || lines.isEmpty()) {
        	return null;
        }
        int n = lines.size();
        int i = 0;
        String s = StringUtils.strip((String)lines.get(0));
        if(s != null && s.startsWith("=")) {
			String title = parseTitle(s, idx);    	
			updateTitle(table, title);
			i = 1;
        }
        
        int nRow = 0;
        for(; i < n; i++) {
        	String sRow = (String)lines.get(i);
        	sRow = StringUtils.strip(sRow);
        	// Lines that strip to null are skipped and do not count toward row parity.
        	if(sRow != null) {
        		RowLayout row = parseRowLayout(table, sRow, idx + i);
    			if(row != null) {
                    nRow++;
                    // Counting starts at 1, so the first kept row is "row-odd", the second
                    // "row-even", and so on.
                    boolean even = nRow % 2 == 0;
                    String rowClassName = even ? "row-even" : "row-odd";
                    row.setEvenRow(even);
                    row.setClassName(rowClassName);
        			table.addRow(row);
        		}
        	}
        }
        if(table.getTitle() == null && !table.hasRow()) {
        	return null;
        }
        // Called only once all rows are added, so it sees the complete row list.
        table.normalize();
        return table;
    }
    
    /**
     * Each space-separated token adds zero, one or two cells. A row whose tokens are all hidden
     * fields has no columns and is returned as null, so it is not added to the table.
     */
    RowLayout parseRowLayout(TableLayout table, String sRow, int idx) {
    	RowLayout row = new RowLayout();
    	List names = StringUtils.stripedSplit(sRow, ' ');
    	int n = names.size();
    	for(int i = 0; i < n; i++) {
    		String name = (String)names.get(i);
    		parseColumnLayout(table, row, name);
    	}
    	if(row.isEmpty()) {
    		return null;
    	}
    	return row;
    }
    
    /**
     * A token written as "[...]" is an extra cell that bypasses meta lookup.
     */
    boolean isExCell(String name) {
        if(name == null) {
            return false;
        }
        if(name.startsWith("[") && name.endsWith("]")) {
            return true;
        }
        return false;
    }
    
    String getCtlCode(String name) {
        String code = "";
        while(name.startsWith("!") || name.startsWith("*")
                || name.startsWith("@") || name.startsWith("~") 
                || name.startsWith("#")) {
            code += name.charAt(0);
            name = name.substring(1);
        }
        return code;
    }
    
    /**
     * Control codes: '!' no name cell, '*' mandatory, '@' read-only, '#' keep field, '~' hidden
     * field. A suffix "(r)", "(r,c)" or "(r,c|w)" sets rowspan, colspan and width.
     */
    void parseColumnLayout(TableLayout table,
    		                RowLayout row, String name) {
        String ctlCode = getCtlCode(name);
        name = name.substring(ctlCode.length());
        boolean noName = (ctlCode.indexOf('!') >= 0);
        boolean mandatory = (ctlCode.indexOf('*') >= 0);
        boolean readOnly = (ctlCode.indexOf('@') >= 0);
        boolean keep = (ctlCode.indexOf('#') >= 0);
        boolean hidden = (ctlCode.indexOf('~') >= 0);
        
        // Hidden fields only register the field name on the table and produce no cell. This check
        // comes before span parsing.
        if(hidden) {
        	if(meta != null) {
        		name = meta.transformName(name);
        	}
        	table.addHiddenField(name);
        	return;
        }
        String width = null;
        int rowspan = 1, colspan = 1;
        // For "d(3,2)" the name becomes "d", rowspan 3 and colspan 2. A single number such as
        // "b(2)" sets only rowspan. Text that toInt cannot read falls back to 1.
        if(name.endsWith(")")) {
            if(name.indexOf('(') < 0) {
                throw Exceptions.code(
                        "ds.CAN_err_mismatch_brace").param(name);
            }
            int pos = name.indexOf('(');
            String span = name.substring(pos+1, name.length()-1);
            // Everything after the first '|' is the width, e.g. "x(1,1|80px)" gives width "80px".
            if(span.indexOf('|') >= 0) {
                width = span.substring(span.indexOf('|')+1);
                span = span.substring(0, span.indexOf('|'));
            }
            name = name.substring(0, pos);
            int p = span.indexOf(',');
            if(p >= 0) {
                rowspan = Coercions.toInt(span.substring(0, p), 1);
                colspan = Coercions.toInt(span.substring(p+1), 1);
            }
            else {
                rowspan = Coercions.toInt(span, 1);
            }
        }
        String orgName = name;
        // Extra cells always get both a name cell and a value cell under the bracketed name; the
        // '!' code, meta flags and inputors do not apply to them.
        if(isExCell(name)) {
            ColumnLayout nameCol = new ColumnLayout();
            nameCol.setNameCell(true);
            nameCol.setExCell(true);
            nameCol.setFieldName(name);
            nameCol.setRowspan(rowspan);
            nameCol.setColspan(1);
            row.addColumn(nameCol);
            
            ColumnLayout valueCol = new ColumnLayout();
            valueCol.setNameCell(false);
            valueCol.setExCell(true);
            valueCol.setFieldName(name);
            valueCol.setRowspan(rowspan);
            valueCol.setColspan(colspan);
            valueCol.setWidth(width);
            row.addColumn(valueCol);
            return;
        }
        if(meta != null) {
            name = meta.transformName(name);
        }
        // Only reachable when the meta transform yields null for the name.
        if(name == null) {
            throw Exceptions.code("layout.CAN_err_unknown_field")
                    .param(orgName);
        }
        if(keep) {
            table.addKeepField(name);
        }
        // '*' forces nullable to false and '@' forces addable and updatable to false. Otherwise
        // the meta decides, or true without meta. The name and value cells get the same flags.
        boolean nullable = (mandatory ? false : (meta == null ? true : meta.isNullable(name)));
        boolean addable = (readOnly ? false : (meta == null ? true : meta.isAddable(name)));
        boolean updatable = (readOnly ? false : (meta == null ? true : meta.isUpdatable(name)));
        String viewName = (meta == null ? null : meta.getShowName(name));
        // The name cell always spans one column; the token's colspan goes only to the value cell.
        if(!noName) {
            ColumnLayout nameCol = new ColumnLayout();
            nameCol.setFieldName(name);
            nameCol.setNameCell(true);
            nameCol.setNullable(nullable);
            nameCol.setAddable(addable);
            nameCol.setUpdatable(updatable);
            nameCol.setShowName(viewName);
            nameCol.setRowspan(rowspan);
            nameCol.setColspan(1);
            row.addColumn(nameCol);
        }
        ColumnLayout valueCol = new ColumnLayout();
        valueCol.setNullable(nullable);
        valueCol.setAddable(addable);
        valueCol.setUpdatable(updatable);
        valueCol.setShowName(viewName);
        valueCol.setFieldName(name);
        valueCol.setNameCell(false);
        valueCol.setWidth(width);
        // With no name cell, the value cell takes over its slot, so "!id" yields one cell of
        // colspan 2 where "id" yields two cells of colspan 1.
        if(noName) {
            colspan ++;
        }
        // The related inputor is looked up under the mode plus "-rel", e.g. "edit-rel" for mode
        // "edit".
        if(meta != null && mode != null) {
            Object inputor = meta.getInputor(name, mode);
            valueCol.setInputor(inputor);
            Object relatedInputor = meta.getInputor(name, mode + "-rel");
            valueCol.setRelatedInputor(relatedInputor);
            Object viewer = meta.getViewer(name, mode);
            valueCol.setViewer(viewer);
            Object querier = meta.getQuerier(name, mode);
            valueCol.setQuerier(querier);
        }
        valueCol.setRowspan(rowspan);
        valueCol.setColspan(colspan);
        row.addColumn(valueCol);
    }
    
    /**
     * Trims spaces, '=' and '\r' from both ends, so "== Basic (b) ==\r" gives "Basic (b)". A line
     * made only of these characters, such as "===", returns null.
     */
    String parseTitle(String s, int idx) {
        int n = s.length();
		int s1;
        for(s1 = 0; s1 < n; s1++) {
		    char c = s.charAt(s1);
		    if(c == ' ' || c == '=' || c == '\r') {
		        continue;
		    }
		    break;
		}
        int s2;
		for(s2 = n-1; s2 > s1; s2--) {
		    char c = s.charAt(s2);
		    if(c == ' ' || c == '=' || c == '\r') {
		        continue;
		    }
		    break;
		}
		if(s1 >= n) {
		    return null;
		}
		
        String title = s.substring(s1, s2+1);
        return StringUtils.strip(title);
    }
  
    /**
     * Self-checks span handling on sample layouts with Debug.check. Some expected spans differ
     * from those written in the text (rowspan 3 for "(2)"), so they also depend on TableLayout's
     * handling of the parsed rows.
     */
    public static void main(String[] args) {
        String str = "colIdx\n!id \n";
        CardLayout card = new LayoutParser().parseCard(str);
        Debug.check(card.getFirstTable().getCell(1, 0).getColspan() == 2);
        Debug.check(card.getFirstTable().getCell(0, 0).getColspan() == 1);
        Debug.check(card.getFirstTable().getCell(0, 1).getColspan() == 1);
        
        String s3 = "colIdx(2)\nid(2) \n";
        CardLayout layout4 = new LayoutParser().parseCard(s3);
        Debug.check(layout4.getFirstTable().getCell(0, 1).getRowspan() == 3,
                layout4.getFirstTable().getCell(0, 1).getRowspan() + "");
        Debug.check(layout4.getFirstTable().getCell(1, 1).getRowspan() == 2);
        Debug.check(layout4.getFirstTable().getCell(1, 1).getFieldName().equals("id"));
        
        String s2 = "colIdx modIdx \nid \n minHeight maxHeight";
        CardLayout layout3 = new LayoutParser().parseCard(s2);
        Debug.check(layout3.getFirstTable().getCell(1, 1).getColspan() == 3);
        
        String s = "a      b(2) c \nd(3,2)      f \n       g";
        CardLayout layout = new LayoutParser().parseCard(s);
        TableLayout table = layout.getFirstTable();
        List rows = table.getRows();
        
        Debug.check(rows.size() == 3);
        
        RowLayout row1 = (RowLayout)rows.get(0);
        Debug.check(row1.getColumns().size() == 6, row1.getColumns().toString());
        Debug.check(row1.getColumn(0).getColspan() == 1);
        Debug.check(row1.getColumn(0).getRowspan() == 1);
        ColumnLayout col11 = (ColumnLayout)row1.getColumns().get(1);
        Debug.check(col11.getColspan() == 2, col11.getColspan() + "");
        Debug.check(col11.getRowspan() == 1);
        Debug.check(row1.getColumn(2).getColspan() == 1);
        Debug.check(row1.getColumn(2).getRowspan() == 2);
        ColumnLayout col12 = (ColumnLayout)row1.getColumns().get(3);
        Debug.check(col12.getColspan() == 1, col12.getColspan() + "");
        Debug.check(col12.getRowspan() == 2);
        Debug.check(row1.getColumn(4).getColspan() == 1);
        Debug.check(row1.getColumn(4).getRowspan() == 1);
        ColumnLayout col13 = (ColumnLayout)row1.getColumns().get(5);
        Debug.check(col13.getColspan() == 1);
        Debug.check(col13.getRowspan() == 1);
        
        RowLayout row2 = (RowLayout)rows.get(1);
        Debug.check(row2.getColumn(0).getColspan() == 1);
        Debug.check(row2.getColumn(0).getRowspan() == 3);
        ColumnLayout col21 = (ColumnLayout)row2.getColumns().get(1);
        Debug.check(col21.getColspan() == 2);
        Debug.check(col21.getRowspan() == 3);
        Debug.check(row2.getColumn(2).getColspan() == 1);
        Debug.check(row2.getColumn(2).getRowspan() == 1);
        ColumnLayout col22 = (ColumnLayout)row2.getColumns().get(3);
        Debug.check(col22.getColspan() == 1);
        Debug.check(col22.getRowspan() == 1);
        
        RowLayout row3 = (RowLayout)rows.get(2);
        Debug.check(row3.getColumn(0).getColspan() == 1);
        Debug.check(row3.getColumn(0).getRowspan() == 2,
                row3.getColumn(0).getRowspan() + "");
        ColumnLayout col31 = (ColumnLayout)row3.getColumns().get(1);
        Debug.check(col31.getColspan() == 3, col31.getColspan() + "");
        Debug.check(col31.getRowspan() == 2, col31.getRowspan() + "");
        
        String s4 = "a(2) !b\r\n *c @d";
        CardLayout layout2 = new LayoutParser().parseCard(s4);
        Debug.check(layout2.getFirstTable().getCell(1, 1).getRowspan() == 1);
    }
}
