/*
 * Base for template bean actions that read a user's preferences. beanAction takes the user id from
 * the service context, gets that user's variable set and may narrow it to a named subset. It then
 * works out a key name and stores what the subclass's fetch returns under outputName in the args'
 * variable map.
 */
package edu.valtarix.app.pref.tpl;

import edu.valtarix.app.pref.PrefConstants;
import edu.valtarix.app.pref.Preferences;
import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.java.var.IVarValueSet;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.service.IUserServiceContext;
import edu.valtarix.user.IUserContext;

import java.util.Map;

public abstract class PrefAction implements odb880, PrefConstants{

	String outputName;
	odb841 setExpr;
	odb841 keyExpr;
	odb841 encodedKeyExpr;
	
	public PrefAction(String outputName, odb841 setExpr, odb841 keyExpr, odb841 encodedKeyExpr){
		Debug.check(outputName);
		// At least one key expression is required; the factory also rejects having both.
		Debug.check(keyExpr != null || encodedKeyExpr != null);
		
		this.outputName = outputName;
		this.setExpr = setExpr;
		this.keyExpr = keyExpr;
		this.encodedKeyExpr = encodedKeyExpr;
	}
	
	public void beanAction(odb865 args, IServiceContext context) {
		// Default user "0" is used when the context carries no user context.
		String userId = "0";
		IUserContext userContext = null;
		
		if(context instanceof IUserServiceContext)
			userContext = ((IUserServiceContext)context).getUserContext();
		else if(context instanceof IUserContext)
			userContext = (IUserContext)context;
		
		if(userContext != null)
			userId = userContext.getUserId().toString();
		
		IVarValueSet varSet = Preferences.forUser(userId);
		Map vars = args.getVars();
		
		String setName;		
		// The subset is applied only when a set expression exists and evaluates to a non-null
		// string.
		if(setExpr != null && (setName = Coercions.toString(setExpr.evaluate(vars), null)) != null)
			varSet = varSet.getSubSet(setName);
		
		String keyName = null;
		// A plain key is used as evaluated. An encoded key goes through encodeName, so "a/b"
		// becomes "a&b", and stays null if its value is null.
		if(keyExpr != null)
			keyName = Coercions.toString(keyExpr.evaluate(vars), null);
		else if(encodedKeyExpr != null && (keyName = Coercions.toString(encodedKeyExpr.evaluate(vars), null)) != null)
			keyName = Preferences.encodeName(keyName);
		
		Object value = fetch(varSet, keyName);
		vars.put(outputName, value);
	}
	
	protected abstract Object fetch(IVarValueSet varSet, String keyName);

	public boolean isThreadSafe() {
		return true;
	}
	
	/**
	 * All fields are set only in the constructor, so clone returns this same instance.
	 */
	public Object clone(){ return this; }
}
