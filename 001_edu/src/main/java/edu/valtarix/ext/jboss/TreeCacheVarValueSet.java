/*
 * Stores named variables in a JBoss TreeCache below a root node. A dotted name such as a.b.c
 * becomes node root/a/b with data key c, and a last segment "*" stands for the whole data map of
 * that node. Each get, set and remove first builds a path with normalize and then splits it into a
 * node and key pair with parseKeys. Name listing walks the subtree recursively, and cache
 * exceptions are rethrown through Exceptions.source.
 */
package edu.valtarix.ext.jboss;

import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.var.IVarValue;
import edu.valtarix.java.var.IVarValueSet;
import edu.valtarix.java.var.spi.LazyLoadVarValue;
import edu.valtarix.java.var.spi.PrefixVarValueSet;
import edu.valtarix.java.var.spi.VarValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jboss.cache.Node;
import org.jboss.cache.TreeCache;

public class TreeCacheVarValueSet implements IVarValueSet{
	TreeCache tree;
	String root;
	
	public TreeCacheVarValueSet(String root,TreeCache tree){
		Debug.check(tree);
		this.tree = tree;
		this.root = root;
	}
	/**
	 * Removes every variable below root, the nodes of the dotted names included.
	 */
	@Override
	public void clear(Object updater){
		try{
			tree.remove(root);
		}catch(Exception e){
			throw Exceptions.source(e);
		}
	}
	
	/**
	 * Turns dots into '/', adds a leading '/' when missing and prepends root, so root "/vars" and
	 * "a.b.c" give "/vars/a/b/c". A null or empty name yields root itself, which lets
	 * getVarNamesWithPrefix(null) list the whole tree.
	 */
	String normalize(String varName){
		if(varName!=null && varName.length()>0){
			String s = varName.replace('.','/');
			if(s.charAt(0)!='/'){
				s = '/'+s;
			}
			s = root+s;
			return s;
		}else{
			return root;
		}
	}
	
	/**
	 * Splits at the last '/' into node path and data key, so "/vars/a/b/c" gives {"/vars/a/b",
	 * "c"}. A slash only at index 0 leaves no parent node and throws; after normalize this happens
	 * when root is empty and the name has one segment.
	 */
	String[] parseKeys(String varName){
		String[] keys = new String[2];
		int pos = varName.lastIndexOf('/');
		if(pos==0){
			throw Exceptions.code("jboss.CAN_err_var_set_invalid_key").param(varName);
		}
		keys[0] = varName.substring(0,pos);
		keys[1] = varName.substring(pos+1);
		return keys;
	}
	
	public boolean existsVar(String varName) {
		if(varName!=null && varName.length()>0){
			varName = normalize(varName);
			String[] keys = parseKeys(varName);
			return tree.exists(keys[0], keys[1]);
		}
		return false;
	}

	public IVarValueSet getSubSet(String varNamePrefix) {
		if(varNamePrefix!=null && varNamePrefix.length()>0){
			return new PrefixVarValueSet(LayerCode.valueOf(varNamePrefix,'/'),this);
		}else{
			return this;
		}
	}

	public IVarValue getVar(String varName) {
		if(varName!=null && varName.length()>0){
			String s = normalize(varName);
			String[] keys = parseKeys(s);
			// A "*" key returns the node's full data map as the value, and a missing node gives
			// VAR_NULL.
			if("*".equals(keys[1])){
				try{
					Node node = tree.get(keys[0]);
					if(node==null){
						return VarValue.VAR_NULL;
					}else{
						return new VarValue(varName,node.getData());
					}
				}catch(Exception e){
					throw Exceptions.source(e);
				}
			}
			try{
				return new VarValue(varName,tree.get(keys[0],keys[1]));
			}catch(Exception e){
				throw Exceptions.source(e);
			}
		}
		// A null or empty name returns null, not VAR_NULL.
		return null;
	}

	public List getVarNames() {
		return getVarNamesWithPrefix(null);
	}

	/**
	 * Walks the node and its children depth first and adds every data key as a name with the '/'
	 * separator. A name carries prefix when prefix is non-empty. Child map keys are cast to String.
	 */
	void _navigateKeys(String prefix,Node node,List ret)
	throws Exception{
		Set keys = node.getDataKeys();
		if(keys!=null){
			Iterator dit = keys.iterator();
			while(dit.hasNext()){
				String s = (String)dit.next();
				if(prefix!=null && prefix.length()>0){
					s = prefix+"/"+s;
				}
				ret.add(s);
			}
		}
		Map children = node.getChildren();
		if(children!=null && !children.isEmpty()){
			Iterator it = children.entrySet().iterator();
			while(it.hasNext()){
				Map.Entry entry = (Map.Entry)it.next();
				String fqn = (String)entry.getKey();
				Node child = (Node)entry.getValue();
				// Child names are joined with '/', so key c of child b under prefix "a" is listed
				// as "a/b/c".
				String childPrefix = (prefix!=null && prefix.length()>0) ? prefix+"/"+fqn : fqn;
				_navigateKeys(childPrefix,child,ret);
			}
		}
	}
	
	public List getVarNamesWithPrefix(String varNamePrefix) {
		String s = normalize(varNamePrefix);
		List ret = new ArrayList();
		try{
			Node node = tree.get(s);
			if(node==null){
				return ret;
			}
			// Names are built from varNamePrefix as the caller passed it, not from the normalized
			// path, so a prefix "a.b" gives names like "a.b/c".
			_navigateKeys(varNamePrefix,node,ret);
			return ret;
		}catch(Exception e){
			throw Exceptions.source(e);
		}
	}

	public List getVarsWithPrefix(String varNamePrefix) {
		List ret = getVarNamesWithPrefix(varNamePrefix);
		if(ret==null || ret.isEmpty()){
			return ret;
		}
		int n = ret.size();
		// Each name is replaced in place by a LazyLoadVarValue bound to this set, so no values are
		// fetched here.
		for(int i=0;i<n;i++){
			String name = (String)ret.get(i);
			IVarValue var = new LazyLoadVarValue(name,this);
			ret.set(i, var);
		}
		return ret;
	}

	public void removeVar(String varName,Object updater) {
		if(varName!=null && varName.length()>0){
			String s = normalize(varName);
			String[] keys = parseKeys(s);
			try{
				// "*" drops only the node's data and keeps the node and its children; any other
				// key removes that one entry.
				if("*".equals(keys[1])){
					tree.removeData(keys[0]);
				}else{
					tree.remove(keys[0],keys[1]);
				}
			}catch(Exception e){
				throw Exceptions.source(e);
			}
		}
	}

	public void removeVarsWithPrefix(String varName,Object updater) {
		if(varName!=null && varName.length()>0){
			String s = normalize(varName);
			try{
				// Removes the node at the prefix path together with its whole subtree.
				tree.remove(s);
			}catch(Exception e){
				throw Exceptions.source(e);
			}
		}else{
			clear(updater);
		}
	}

	/**
	 * varName=a.b.c --> node root/a/b, key c
	 * a.b.* --> all data of node root/a/b
	 */
	public void setVar(IVarValue var,Object updater) {
		String name = var.getName();
		if(name!=null && name.length()>0){
			String s = normalize(name);
			String[] keys = parseKeys(s);
			try{
				// "*" needs a map value, which is put as the node's data; otherwise the single
				// object value is stored under the key.
				if("*".equals(keys[1])){
					Map data = var.mapValue();
					tree.put(keys[0], data);
				}else{
					tree.put(keys[0], keys[1], var.objectValue());
				}
			}catch(Exception e){
				throw Exceptions.source(e);
			}
		}
	}
	
	public void setVar(String name,Object value,Object updater) {
		setVar(new VarValue(name,value),updater);
	}

}
