/*
 * Static helpers that compile the layouts stored under a data source's "layouts" node and read
 * them back. compileLayouts parses each layout node once, with a LayoutMeta built from that node,
 * and leaves the card in the node's "value" attribute. getCardLayout then fetches that attribute
 * by layout name.
 */
package edu.valtarix.web.layout;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.tree.TreeNode;

public class LayoutUtils implements LayoutConstants {
    
    /**
     * Returns null when the meta, the "layouts" node or the named layout is missing. Otherwise
     * returns whatever card was stored under "value" when the layouts were compiled.
     */
    public static CardLayout getCardLayout(DataSourceMeta dsMeta, String layoutName) {
        if(dsMeta == null) {
            return null;
        }
        TreeNode node = dsMeta.toNode();
        TreeNode layoutsNode = node.existingChild("layouts");
        if(layoutsNode == null) {
            return null;
        }
        TreeNode layoutNode = layoutsNode.childWithAttr("name", layoutName);
        if(layoutNode == null) {
            return null;
        }
        return (CardLayout)layoutNode.getAttribute("value");
    }
    
    /**
     * Uses a parser with no meta or mode, so names stay as written, flags default to true and no
     * inputors are set.
     */
    public static CardLayout parseCardLayout(String layout) {
    	LayoutParser parser = new LayoutParser();
    	return parser.parseCard(layout);
    }
    
    public static void compileLayouts(DataSourceMeta dsMeta) {
        if(dsMeta == null) {
            return; 
        }
        compileLayouts(dsMeta.toNode());
    }
    
    public static void compileLayouts(TreeNode meta) {
        if(meta == null) {
        	return;
        }
        TreeNode layoutsNode = meta.existingChild("layouts");
        if(layoutsNode == null) {
        	// Only traced, not thrown, so a data source without layouts compiles to nothing.
        	Debug.traceErr("layout.CAN_err_no_layouts_node::" + meta);
            return;
        }
        LayoutParser parser = new LayoutParser();
        // Unlike LayoutParser.compileLayouts, this loop does not check names, skip "@object" nodes
        // or set a mode.
        parser.setLayoutMeta(new LayoutMeta(DataSourceMeta.make(meta)));
        int n = layoutsNode.getChildCount();
        for(int i = 0; i < n; i++) {
            TreeNode child = layoutsNode.child(i);

            if(!child.getName().equals("layout")) {
                throw Exceptions.code("layout.CAN_err_not_layout_node")
                  .param(child);
            }
            // Nodes that already hold a card are skipped, so calling this again does not reparse
            // them.
            if(child.getAttribute("value") == null) {
            	parser.parseCard(child);
            }
        }
    }
    
}
