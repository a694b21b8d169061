/*
 * A user authority for PermissionTest that answers yes only for the roles odb1201 and odb1211.
 */
package test.edu.thu.global.om;

import edu.valtarix.global.exceptions.odb624;
import edu.valtarix.security.IPermission;
import edu.valtarix.user.IUserAuthority;
import edu.valtarix.user.IUserPrincipal;

class TestAuthority implements IUserAuthority{

    /**
     * A null or any other role name yields false, because the constant is the receiver of equals.
     */
    public boolean isUserInRole( Object roleName ){
        if( "odb1201".equals( roleName ) )
            return true;
        if( "odb1211".equals( roleName ) )
            return true;
        return false;
    }

    public IUserPrincipal getUserPrincipal(){
        return null;
    }

    public int getUserRank( String role ){
        return 0;
    }

    public void logout(){
    }

    public void checkPermission( IPermission permission, Object context )
        throws odb624{        
    }

    public boolean isPermitted( IPermission permission, Object context ){
        return false;
    }

}
