/*
 * Static recursive measures over a subtree: its height, where a childless node counts as 1, and
 * its number of childless descendants.
 */
package edu.valtarix.model.tree.util;

import edu.valtarix.model.tree.TreeNode;

/**
 * 树形结构各种属性度量
 */
public class TreeMetrics
{


      //计算节点的深度
      public static int depth(TreeNode node )
      {
          if(!node.hasChild()) return 1;
          else
          {
              int depth = 1;
              int childrenNumber = node.getChildCount();
              for(int i=0;i<childrenNumber;i++)
              {
                  int childDepth;

                  childDepth =depth( node.child(i));

                  if(childDepth > depth) depth = childDepth;
              }
             // If every child is a leaf the maximum stays 1 and 2 is returned; one child of depth
             // 2 raises it to 3.
             return depth + 1;
          }

      }

      //计算该节点下的叶节点总数

       public static int leafCount(TreeNode node )
       {
           // A childless node counts itself as one leaf, so passing a leaf returns 1, not 0.
           if(!node.hasChild())return 1;

           else
           {

               int leafs = 0;

               int childrenNumber = node.getChildCount();

               for(int i=0;i<childrenNumber;i++)
               {
                   leafs +=leafCount( node.child(i));
               }

               return leafs;
           }

       }

}
