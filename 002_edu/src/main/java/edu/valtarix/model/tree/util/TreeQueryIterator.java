/*
 * Runs a path query once, in the constructor, gathering matches into a Vector and then serving
 * them through that Vector's iterator; remove() is refused. A string query is parsed into odb3378
 * and counts as absolute unless it starts with "//". Absolute queries begin at the start node's
 * child named by the first step and give at most one result. Relative ones try matchFrom on each
 * node from start.widthIterator(). matchFrom walks the chain of steps down through named children.
 */
package edu.valtarix.model.tree.util;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.odb4085;
import edu.valtarix.model.tree.spi.odb3378;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 按xpath路径查询树节点, 并迭代查询结果
 */
public class TreeQueryIterator implements Iterator
{
   List results;
   Iterator iterator;
   TreeNode node;
   String path;

   odb3378 xpath;

   public TreeQueryIterator(TreeNode root, String xpathString, boolean recursive){

       Debug.check(root);
       Debug.check(xpathString);



       this.results = new Vector();
       this.collect(root, xpathString, recursive);

       this.iterator = this.results.iterator();

    }

   public TreeQueryIterator(TreeNode root, odb4085 xpath,
       boolean isAbsolute, boolean recursive){

       Debug.check(root);
       Debug.check(xpath);

       this.results = new Vector();

       this.collect(root, xpath, isAbsolute, recursive);

       this.iterator = this.results.iterator();

   }

   /**
    * node and path are plain accessors; the query code here neither reads nor sets them.
    */
   public TreeNode getNode() {
      return this.node;
   }

   public void setNode(TreeNode n) {
      this.node = n;
   }

   public String getPath() {
      return this.path;
   }

   public void setPath(String p) {
      this.path = p;
   }

   public boolean hasNext(){
      return this.iterator.hasNext();
   }


   public Object next(){
      return this.iterator.next();
   }

   public void remove(){
       throw Exceptions.notAllowed();
   }

   void collect(TreeNode start, odb4085 xpath, boolean isAbsolute,
       boolean recursive){
       if(isAbsolute){
            String name = xpath.odb4096();

            TreeNode child = start.existingChild(name);
            // With no child of that name, results stays empty and the iterator has nothing to
            // return.
            if(child==null) return;



		    TreeNode s = this.matchFrom(child, xpath);

            if(s != null) this.results.add(s);
            return;
       }else{
           boolean match = false;

           Iterator i = start.widthIterator();
           while(i.hasNext()){
               TreeNode node = TreeNode.toNode(i.next());
			   TreeNode s = this.matchFrom(node, xpath);
               if(s != null){
	               match = true;
		           this.results.add(s);

                   //非递归时, 找到第一个匹配即结束
                   if(!recursive) return;

               }
           }

       }
   }

    void collect(TreeNode start, String xpathString, boolean recursive)
    {
        odb3378 xpath = new odb3378(xpathString);
        // Only a leading "//" selects the relative search; any other string, with or without a
        // leading slash, goes down the absolute route.
        boolean isAbsolute = !xpathString.startsWith("//");

        this.collect(start, xpath, isAbsolute, recursive);




    }

    TreeNode matchFrom(TreeNode start, odb4085 xpath)
    {
        Debug.check(start);
        Debug.check(xpath);

        TreeNode current = start;

        // Each pass tests current against the current step. With a chain of three steps starting
        // at node a, a must be accepted, then a's child named by step two, then that node's child
        // named by step three, which is returned. Any rejection or missing child returns null.
        while(true){

            if( xpath.odb4097() == null)
            {
                boolean match = xpath.odb6782().accept(current);

                if(match)
                    return current;
                else
                    return null;
            }
            else
            {
               boolean match = xpath.odb6782().accept(current);

                if(match)
                {
                    xpath = xpath.odb4097();

                    String name = xpath.odb4096();

                    current = current.existingChild(name);

                    if(current==null)

                        return null;

                }else
                    return null;

            }
        }
    }

}
