package edu.valtarix.user;

import edu.valtarix.user.spi.ModuleAccessAuthType;
import edu.valtarix.user.spi.ModuleAuthType;
import edu.valtarix.user.spi.ObjectAuthType;

public class AuthTypes {
	
	/**
	 * Module auth types are single shared instances; objectAuth creates a new instance on every
	 * call.
	 */
	final static ModuleAuthType _moduleAuth=new ModuleAuthType();

	final static ModuleAccessAuthType _moduleAccessAuth=new ModuleAccessAuthType();
	
	/**get module auth type
	 */
	public static IAuthType moduleAuth(){
		return _moduleAuth;
	}

	/**get module access auth type
	 */
	public static IAuthType moduleAccessAuth(){
		return _moduleAccessAuth;
	}
	
	/**get object auth type
	 */
	public static IAuthType objectAuth(String objType, String objId){
		return new ObjectAuthType(objType, objId);
	}
}
