package edu.valtarix.model.tree.util;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.odb1900;
import edu.valtarix.model.tree.odb2162;
import edu.valtarix.model.tree.odb3920;
import edu.valtarix.model.tree.odb3921;
import edu.valtarix.set.odb5611;

import java.util.List;

/**
 * 对树结构的各种遍历访问方式
 */
public final class TreeWalker
{
      /** 深度优先地对node的所有子孙节点执行visitor, visitor返回false时中止 */
      public static boolean visitChildren(TreeNode node, odb5611 visitor)
      {
          Debug.check(visitor);

          // The visitor sees each child before that child's subtree. The node itself is never
          // passed to the visitor, and a false from any call stops the whole walk.
          if(node.hasChild()){
              List children = node.children();
              for(int i=0, n=children.size(); i<n; i++){
                  TreeNode child = (TreeNode)children.get(i);
                  if(!visitor.odb4407(child)) return false;
                  if(!visitChildren(child, visitor)) return false;
              }
              return true;
          }
          return true;
      }

      /**
       * 按xpath表达式(相对)路径导航, 对每个满足要求的节点执行operation操作.
       * @param node 起始树结点
       * @param xpath xpath表达式(相对的)路径
       * @param filter odb1900过滤器
       * @param oper odb2162操作
       * @return 是否正常完成
       */
      public static boolean navigatePath(TreeNode node, String xpath, odb1900 filter, odb2162 oper,
		  int where)
      {
          // Only plain steps separated by single slashes are handled; "./" and "//" are rejected
          // up front.
          Debug.check(xpath.indexOf("./")<0 && xpath.indexOf("//")<0);

		  TreeNode c = node;
          //支持相对路径
		  int iStart, iEnd;
          // A leading slash puts the cursor at 0, so the first step begins at index 1; otherwise
          // the cursor is -1 and the first step begins at 0.
          if(xpath.startsWith("/")){ iStart = 0; iEnd = 0; }
		  else { iStart = -1; iEnd = -1; }
		  while(c != null){
			    // The start node itself is visited before any step is taken.
			    if(!visitNode(c, filter, oper)) return false;
		        iStart = iEnd + 1;
				if(iStart >= xpath.length()) break;
                // Example: "/a/b" gives "a" from [1,2), then "b" from [3,4). Searching from
                // iStart+1 keeps each step at least one character long.
                iEnd = xpath.indexOf('/', iStart+1);
				if(iEnd < 0 ) iEnd = xpath.length();
			    // The walk ends when the path is used up or getChild returns null.
			    c = c.getChild(xpath.substring(iStart, iEnd), true, where);

		   } //while
	      return true;

      }
	
	  /** 对node及祖先节点循环执行odb2162 */
	  public static boolean visitAncestors(TreeNode node, odb1900 c, odb2162 oper){
	     int safetyCnt = 0;
         while(node != null){
		    if(!visitNode(node, c, oper)) return false;
   			node  = node.getParent();
            // The check fails once the chain reaches 1000 nodes, so a parent cycle cannot loop
            // forever.
            Debug.check(++safetyCnt < 1000);
		   }

		  return true;
	  }
	
    /** 对list中的节点逐个应用TreeOperation */
    public static boolean visitList(List list, odb1900 c, odb2162 oper)
    {

		for(int i=0, n=list.size(); i<n; i++){
            TreeNode node = (TreeNode)list.get(i);
            if(!TreeWalker.visitNode(node, c, oper))
                return false;
        }

        return true;


    }

    /**  对特定的树节点执行TreeOperation操作  */
    public static boolean visitNode(TreeNode node, odb1900 c, odb2162 oper)
    {


        // Leaves are filtered by odb4000 and get odb2174. Inner nodes are filtered by odb4001 and
        // get odb2171 then odb2173, with no children visited in between.
        if(!(node.supportChild()))
        {
			//如果是叶子节点，则直接执行操作
	   		if(c == null || c.odb4000(node)){
			  if(!oper.odb2174(node))  return false;
			}
        }//if

        else//对于非叶结点,则是一条路径的开始
        {
             //访问访问结点,条件满足
         	if(c != null && !c.odb4001(node)) return true;
			 if(!oper.odb2171(node)) return false;

             if(!oper.odb2173(node))
      	         return false;

        }

        return true;
    }

    /**  对特定的树节点的直接子节点执行TreeOperation操作  */
    public static boolean visitChildren(TreeNode node, odb1900 c, odb2162 oper)
    {

        // A leaf start node does nothing. A rejected inner node is skipped without stopping the
        // caller.
        if(node.supportChild()){
         	if(c != null && !c.odb4001(node)) return true;

			if(!oper.odb2171(node)) return false;
		}else return true;

        //visit children

        List list = node.children();

        // Only direct children are visited, each through visitNode, between the parent's odb2171
        // and odb2173.
        if(!TreeWalker.visitList(list, c, oper))
             return false;

 		if(!oper.odb2173(node))
	         return false;

        return true;
    }

    public static boolean visitNodeOrChildren(TreeNode node, odb1900 c, odb2162 oper)
    {

		if(!node.supportChild()){
	   		if(c == null || c.odb4000(node)){
			  if(!oper.odb2174(node))  return false;
			}

	        return true;
		 }else return visitChildren(node, c, oper);
    }

    /** 对node下收集到的叶节点使用TreeOperation */
    public static boolean visitLeaves(TreeNode node, odb1900 c, odb2162 oper)
    {
		// Inner nodes are never filtered or passed to oper; only leaves reach odb2174.
		if(node.supportChild()){
	        List list = node.children();
	        for(int i=0, n=list.size(); i<n; i++){
	            TreeNode child = (TreeNode)list.get(i);

	            if(!visitLeaves(child, c, oper)) return false;
	        }
			return true;
		}else {
			if(c == null || c.odb4000(node)){
				if(!oper.odb2174(node))  return false;
			}
			return true;
		}


    }


    /** 周游访问以node为根树, 对每个满足condition的结点调用member(集合遍历)函数
     */
    public static boolean navigate(TreeNode node, odb1900 c, odb2162 oper){
		if(node.supportChild()){
				// A rejected inner node prunes its whole subtree but does not stop the walk.
				if(c != null &&  !c.odb4001(node)) return true;
				if(!oper.odb2171(node)) return false;
				List children = node.children();
			    for(int i=0, n=children.size(); i<n; i++) {
					TreeNode child = (TreeNode)children.get(i);
					if(!navigate(child, c, oper)) return false;
				}
				if(!oper.odb2173(node)) return false;
				else return true;
		   }else{
			  if(c == null || c.odb4000(node)){
				if(!oper.odb2174(node)) return false;
			  }
			  return true;
			}



    }

	/** c为false时只访问root本身或其直接子节点, 否则递归周游整棵树 */
	public static boolean navigate(TreeNode root, odb1900 t,
		odb2162 operation, boolean c){
		if(!c) return TreeWalker.visitNodeOrChildren(root, t, operation);
		else return TreeWalker.navigate(root, t, operation);
	}

	//访问结点及其孩子, 和deapth周游的区别是, 如果结点不满足条件,则不访问孩子
	public static boolean walk(TreeNode root, odb1900 d, odb2162 operation){
		// Unlike navigate, the odb4001 filter and odb2171/odb2173 apply to leaves too, and odb2174
		// is never called.
		if(d != null &&  !d.odb4001(root)) return true;

		if(!operation.odb2171(root)) return false;

        if(root.supportChild()){
	        List children = root.children();
			for(int i=0, n=children.size(); i<n; i++){
				TreeNode child = (TreeNode)children.get(i);
		        if(!TreeWalker.walk(child, d, operation)) return false;
			}
		}

		//采用类似visitor中两次访问的顺序
		if(!operation.odb2173(root)) return false;

		return true;

	}

    //树的两次周游, 同时执行操作.
    public static boolean navigate2(TreeNode node, TreeNode nodePeer, odb3920 c, odb3921 o,
          int where){

		if(node.supportChild()){
				if(c != null &&  !c.odb4001(node, nodePeer)) return true;
				if(!o.odb2171(node, nodePeer)) return false;
				List children = node.children();
			    for(int i=0, n=children.size(); i<n; i++) {
					TreeNode child = (TreeNode)children.get(i);
					//先给另一个树操作找出对应结点再递归
                    String name = child.getName();
					// The peer child is looked up by the same name, so both trees are walked in
					// step.
					TreeNode peerChild = nodePeer.getChild(name, child.supportChild(),
  						where);
					if(!navigate2(child, peerChild, c, o, where)) return false;
				}
				if(!o.odb2173(node, nodePeer)) return false;
				else return true;
		   }else{
			   // A leaf is handled only when its peer can hold children. The peer is then replaced
			   // by its child of the same name.
			   if(nodePeer.supportChild()){
				   nodePeer = nodePeer.getChild(node.getName(), node.supportChild(),
  						where);
					if(c == null || c.odb4000(node, nodePeer)) {
						if(!o.odb2174(node, nodePeer)) return false;
				   }
			   }
			  return true;
			}
    }




}
