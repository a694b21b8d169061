/*
 * Checks which dotted names odb1164.odb1165 accepts: the test expects names whose segments all
 * start with a letter to pass, and a segment made of a digit, or a leading dot, to fail.
 */
package test.edu.thu.global;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.odb1164;

import test.UnitTest;

public class NameCheckTest extends UnitTest {
    
    
    public NameCheckTest()
    {
        
    }

    public NameCheckTest( String name ) {
        super( name );
    }
    
    public void test(){
        Debug.check( odb1164.odb1165( "x3.odb1166.x3" ));
        Debug.check( ! odb1164.odb1165( "x3.2" ));
        Debug.check( ! odb1164.odb1165( ".x" ));
        Debug.check( odb1164.odb1165( "odb1167.x2.x" ));
        Debug.check( odb1164.odb1165( "odb1168.odb1169.odb1170" ));
    }
    
    public static void main(String[] args) {
        UnitTest.exec( new NameCheckTest( "test" ) );
    }

}
