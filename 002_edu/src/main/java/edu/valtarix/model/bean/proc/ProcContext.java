package edu.valtarix.model.bean.proc;

import edu.valtarix.model.data.transform.ITransformer;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.set.odb2087.odb5629;

/**
 * <code>NodeProcessor</code>的上下文
 * <p/>
 * 程序需要在不通的<code>NodeProcessor</code>之间共享数据，如：
 * <ul>
 * <li>为了<code>NodeProcessor</code>性能的提高，在解析完节点属性后把结果存储，
 * 后续过程不用重新解析可以直接使用。</li>
 * <li>一些关联数据，可能后续过程需要使用，在进行属性解析时应按约定进行设置。</li>
 * </ul>
 * 在<code>ProcContext</code>中增加一个公共的变量区，这样一些变量的传递可以不通过参数传递。<br>
 * 增加两个属性<i>{@link ProcContext#getTransformer() transformer}</i>和<i>{@link ProcContext#getResult() result}</i>时，
 * 变量的管理更加直接和简单
 * <ul>
 * <li><i>transformer</i>在我们节点处理过程中，经常会得到需要处理的节点中有效的那一个或是需要调整顺序，
 * 定义<i>NodeTransformer</i>可以很容易的处理。</li>
 * <li><i>result</i>某些<i>NodeProcessor</i>在处理结束时会得到一些结果，这些结果可能要通过该属性返回给调用者。</li>
 * </ul>
 * 
 */
public interface ProcContext extends odb5629
{
	
	/**
	 * 得到在<i>key</i>下的<code>TreeNode</code>
	 * <p/>
	 * 从上下文中得局部名称为<i>key</i>的节点，若是不存在，返回<code>null</code>
	 * @param key 节点对应的局部变量名
	 * @return 返回<i>key</i>所对应的<code>Node</code>
	 */
	TreeNode getNode(String key);

	/**
	 * 保存<i>value</i>和<i>key</i>所对应的<code>TreeNode</code>
	 * <p/>
	 * 保存当前<i>key</i>对应的<i>value</i>到上下文中。
	 * @param key 保存的局部变量名
	 * @param value 保存的<code>Node</code>
	 */
	void putNode(String key, TreeNode value);

	/**
	 * 保存<i>value</i>和<i>key</i>所对应的<code>TreeNode</code>
	 * @param level 变量区级别
	 * @param key 保存的局部变量名
	 * @param value 保存的<code>Node</code>
	 */
	void putNode(int level, String key, TreeNode value);

	/**
	 * 删除当前层<i>key</i>所对应的<code>TreeNode</code>
	 * <p/>
	 * 删除<i>key</i>所对应的局部变量，若不存在，则什么也不做
	 * @param key 局部变量名
	 */
	void removeNode(String key);

	/**
	 * Gets the <code>{@link ITransformer Transformer}</code>
	 * used to transform a node to another before processing
	 * it.
	 * @return the <code>Transformer</code> to process the node.
	 */
	ITransformer getTransformer();

	/**
	 * Sets the <code>{@link ITransformer Transformer}</code>
	 * used to transform a node to another before processing
	 * it.
	 * @param transformer the <code>Transformer</code> to process
	 * the node.
	 */
	void setTransformer(ITransformer transformer);

	/**
	 * Gets the result of processing a node.
	 * <p/>
	 * Some <code>NodeProcessor</code>s can return results after
	 * processing a node, this method provide a context-independent
	 * way to get the result.
	 * @return the result of processing a node.
	 */
	Object getResult();

	/**
	 * Sets the result of processing a node.
	 * @param result processing result.
	 */
	void setResult(Object result);

	/**
	 * Gets the transient context's object.
	 * 
	 * @return the transient object
	 */
	Object getObject();

	/**
	 * Sets the transient context's object.
	 */
	void setObject(Object object);
}
