/*
 * Walks trees in two ways. An instance walks an ITreeNode depth-first and keeps depth, sibling
 * count (width) and position (index) in fields that visitNode can read. The skip field lets
 * visitNode cut short the children, the remaining siblings or the whole walk; an object that is
 * not an ITreeNode is first wrapped in an ObjectTreeNode. The static methods that take an odb1900
 * filter and an odb2162 operation call odb2171 before and odb2173 after a node that supports
 * children, and odb2174 on one that does not; the exception is the static walk, which uses odb2171
 * and odb2173 for both kinds. All static traversal methods return false as soon as a callback
 * does.
 */
package edu.valtarix.model.tree.util;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.ITreeNode;
import edu.valtarix.model.tree.ObjectTreeNode;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.odb1900;
import edu.valtarix.model.tree.odb2162;
import edu.valtarix.model.tree.odb3920;
import edu.valtarix.model.tree.odb3921;
import edu.valtarix.set.odb5611;
import edu.valtarix.xml.dom.DomToTree;

import java.util.List;

/**
 * 对树结构的各种遍历访问方式
 * <p>
 * Depth-first, pre-order walk. A subclass's visitNode must call proceed() to descend. If it does
 * not, that node's children are never visited.
 */
public abstract class TreeWalker {
    public static final int STATUS_OK = 0;

    public static final int STATUS_SKIP_CHILDREN = 1;

    public static final int STATUS_SKIP_SIBLING = 2;

    public static final int STATUS_SKIP_ALL = 3;

    /**
     * Level of the current node, 1 at the root. proceed raises it while children are visited and
     * restores it afterwards.
     */
    int depth = 1;

    /**
     * Number of children of the node being proceeded, which is the current node's sibling count
     * including itself; 1 at the root.
     */
    int width = 1;

    int index = 0;

    ITreeNode node;

    ITreeNode parent;

    /**
     * Pending skip request: 0 none, 1 skip children, 2 skip remaining siblings, 3 stop the walk.
     * proceed clears 1 and 2 once it applies them; 3 stays until walk resets it.
     */
    int skip = 0;

    ITreeNode root;

    boolean bottom;

    boolean branch;

    boolean noRoot;

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[depth=").append(depth).append(",odb1083=").append(width).append(",index=").append(index).append(",odb691=").append(skip)
                .append(",odb4954=").append(bottom).append(",odb2285=").append(branch).append(",current=").append(node).append(",parent=")
                .append(parent).append("]");
        return sb.toString();
    }

    public int getDepth() {
        return depth;
    }

    public int getWidth() {
        return width;
    }

    public boolean isTop() {
        if (depth <= 1)
            return true;
        return false;
    }

    public boolean isBottom() {
        return bottom;
    }

    public boolean isBranch() {
        return branch;
    }

    public boolean isLeftMost() {
        if (index == 0)
            return true;
        return false;
    }

    /**
     * True for the last sibling: with width 3, index 2 qualifies.
     */
    public boolean isRightMost() {
        if (index >= width - 1)
            return true;
        return false;
    }

    public void skipChildren() {
        skip = 1;
    }

    public void skipSibling() {
        skip = 2;
    }

    public void skipAll() {
        skip = 3;
    }

    protected abstract void visitNode(ITreeNode node);

    /**
     * Resets the position fields and skip, then passes the root itself to visitNode.
     */
    public void walk(Object object) {
        if (object == null)
            return;
        ITreeNode node = toNode(object);
        depth = 1;
        index = 0;
        width = 1;
        this.node = node;
        root = node;
        skip = 0;
        visit(this.node);
    }

    ITreeNode toNode(Object object) {
        if (object == null)
            return null;
        if (object instanceof ITreeNode)
            return (ITreeNode) object;
        else {
            ObjectTreeNode node = new ObjectTreeNode(object);
            node.setFlag(true);
            return node;
        }
    }

    /**
     * Unlike walk, the root is not passed to visitNode. proceed runs directly, so only the root's
     * descendants are visited, starting at depth 2.
     */
    public void walkChild(Object object) {
        if (object == null)
            return;
        ITreeNode node = toNode(object);
        depth = 1;
        index = 0;
        this.node = node;
        root = node;
        bottom = !node.hasChild();
        branch = node.supportChild();
        proceed();
    }

    /**
     * bottom and branch are set before visitNode so the subclass can query isBottom and isBranch
     * for this node.
     */
    void visit(ITreeNode node) {
        this.node = node;
        bottom = !node.hasChild();
        branch = node.supportChild();
        visitNode(node);
    }

    public ITreeNode getRoot() {
        return root;
    }

    public ITreeNode getCurrent() {
        return node;
    }

    public int getTotalDepth() {
        return computeTotalDepth(root);
    }

    public int getTotalWidth() {
        return computeTotalWidth(root);
    }

    public int getCurrentTotalWidth() {
        return computeTotalWidth(node);
    }

    /**
     * Counts leaves. A node whose getChildren is null counts 1, an inner node sums over its
     * children, and an empty child list gives 0. A root whose children have widths 2, 1 and 1
     * returns 4.
     */
    int computeTotalWidth(ITreeNode node) {
        if (node == null)
            return 0;
        int w = 0;
        List list = node.getChildren();
        if (list == null)
            return 1;
        int i = 0;
        for (int n = list.size(); i < n; i++) {
            ITreeNode child = (ITreeNode) list.get(i);
            w += computeTotalWidth(child);
        }

        return w;
    }

    /**
     * Height in levels. A node without a child list is 1 and an inner node is one more than its
     * deepest child, so a root over a single leaf gives 2. An empty child list gives 0.
     */
    int computeTotalDepth(ITreeNode node) {
        if (node == null)
            return 1;
        int td = 0;
        List list = node.getChildren();
        if (list == null)
            return 1;
        int i = 0;
        for (int n = list.size(); i < n; i++) {
            ITreeNode child = (ITreeNode) list.get(i);
            int d = computeTotalDepth(child) + 1;
            if (d > td)
                td = d;
        }

        return td;
    }

    public ITreeNode getParent() {
        return parent;
    }

    /**
     * Visits the current node's children in order. width, index and parent are saved first, then
     * they, depth and node are restored at the end, so the caller sees its own position again once
     * proceed returns. A skipChildren request is used up here without visiting anything; skipAll
     * returns at once.
     */
    public void proceed() {
        ITreeNode current = node;
        if (current == null)
            return;
        if (skip == 1) {
            skip = 0;
            return;
        }
        if (skip == 3)
            return;
        if (!current.hasChild())
            return;
        int lastWidth = width;
        int lastIndex = index;
        ITreeNode lastParent = parent;
        List children = current.getChildren();
        int n = children.size();
        depth++;
        width = n;
        // skip is checked before each child, so a skipSibling made while visiting child i stops
        // child i+1 and all later ones. In main, skipping at the first child of odb983 leaves
        // odb6943 unvisited, while odb619 and odb1865 are still visited.
        for (int i = 0; i < n; i++) {
            index = i;
            if (skip == 2) {
                skip = 0;
                break;
            }
            if (skip == 3)
                break;
            ITreeNode child = (ITreeNode) children.get(i);
            parent = current;
            visit(child);
        }

        // A skipSibling set by the last child is cleared here, so it does not cut off this node's
        // own siblings.
        if (skip == 2)
            skip = 0;
        width = lastWidth;
        index = lastIndex;
        depth--;
        node = current;
        parent = lastParent;
    }

    public static void main(String[] args) {
        String text = "<a><odb983><odb4/><odb6943/></odb983><odb619/><odb1865/></a>";
        TreeNode node = DomToTree.getInstance().transform(text);
        TreeWalker walker = new TreeWalker() {
            protected void visitNode(ITreeNode node) {
                Debug.trace(toString());
                // Depth 3 with width 2 is reached at the children of odb983.
                if (depth == 3 && width == 2) {
                    skipSibling();
                    return;
                } else {
                    proceed();
                    Debug.trace(this);
                    return;
                }
            }
        };
        walker.walk(node);
    }

      /** 深度优先地对node的所有子孙节点执行visitor, visitor返回false时中止 */
      public static boolean visitChildren(TreeNode node, odb5611 visitor)
      {
          Debug.check(visitor);

          // node itself is not passed to the visitor. Each child is visited and then its subtree
          // before the next sibling, and a false from any call ends the whole walk.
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
          // The path must hold plain names separated by slashes; a leading slash only shifts the
          // start index. For "/a/b" the loop visits node, then its child a (substring 1..2), then
          // a's child b (3..4), and stops at index 5. For "a/b" the same names come from 0..1 and
          // 2..3.
          Debug.check(xpath.indexOf("./")<0 && xpath.indexOf("//")<0);

		  TreeNode c = node;
          //支持相对路径
		  int iStart, iEnd;
          if(xpath.startsWith("/")){ iStart = 0; iEnd = 0; }
		  else { iStart = -1; iEnd = -1; }
		  // The start node itself is visited first. If getChild returns null the loop ends, and
		  // the method still returns true.
		  while(c != null){
			    if(!visitNode(c, filter, oper)) return false;
		        iStart = iEnd + 1;
				if(iStart >= xpath.length()) break;
                iEnd = xpath.indexOf('/', iStart+1);
				if(iEnd < 0 ) iEnd = xpath.length();
			    c = c.getChild(xpath.substring(iStart, iEnd), true, where);

		   } //while
	      return true;

      }
	
	  /** 对node及祖先节点循环执行odb2162 */
	  public static boolean visitAncestors(TreeNode node, odb1900 c, odb2162 oper){
	     // Debug.check fails once 1000 nodes of the parent chain have been visited.
	     int safetyCnt = 0;
         while(node != null){
		    if(!visitNode(node, c, oper)) return false;
   			node  = node.getParent();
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


        // A node that supports children gets odb2171 and odb2173 back to back, with none of its
        // children visited. A filter that rejects it by odb4001 makes the method return true, so
        // the node counts as skipped, not failed.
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

        // Only direct children are handled, each through visitNode, so grandchildren are not
        // descended into. A leaf argument does nothing and returns true.
        if(node.supportChild()){
         	if(c != null && !c.odb4001(node)) return true;

			if(!oper.odb2171(node)) return false;
		}else return true;

        //visit children

        List list = node.children();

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
		// Inner nodes get no callbacks and no filter check; only leaves reach odb4000 and odb2174.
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
		// A rejected inner node is skipped together with its whole subtree, while the walk still
		// reports success.
		if(node.supportChild()){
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
		// With c false only root, or root and its direct children, are visited; with c true the
		// whole tree is navigated.
		if(!c) return TreeWalker.visitNodeOrChildren(root, t, operation);
		else return TreeWalker.navigate(root, t, operation);
	}

	//访问结点及其孩子, 和deapth周游的区别是, 如果结点不满足条件,则不访问孩子
	public static boolean walk(TreeNode root, odb1900 d, odb2162 operation){
		// Differs from navigate in that leaves are also checked with odb4001 and get odb2171 and
		// odb2173 instead of odb2174.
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

		// Walks node's tree and, in step, the matching node of the peer tree, passing each pair to
		// the callbacks.
		if(node.supportChild()){
				if(c != null &&  !c.odb4001(node, nodePeer)) return true;
				if(!o.odb2171(node, nodePeer)) return false;
				List children = node.children();
			    for(int i=0, n=children.size(); i<n; i++) {
					TreeNode child = (TreeNode)children.get(i);
					//先给另一个树操作找出对应结点再递归
                    String name = child.getName();
					// An inner peer child is looked up by the same name, so both trees are walked in
					// step. A leaf keeps the parent peer, which resolves it below.
					TreeNode peerChild = child.supportChild() ? nodePeer.getChild(name, child.supportChild(),
  						where) : nodePeer;
					if(!navigate2(child, peerChild, c, o, where)) return false;
				}
				if(!o.odb2173(node, nodePeer)) return false;
				else return true;
		   }else{
			   // A leaf is matched to the peer child of the same name only when the peer supports
			   // children; otherwise the leaf gets no callbacks.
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
