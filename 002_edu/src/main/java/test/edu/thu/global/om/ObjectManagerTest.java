/*
 * Registers type odb1174 as java.lang.String on the factory of an odb1172 manager. It then sends
 * events to several object names, checks the manager's size and which objects come back, and
 * finally clears the manager.
 */
package test.edu.thu.global.om;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IFactory;
import edu.valtarix.global.om.spi.odb1172;
import edu.valtarix.global.util.Types;
import edu.valtarix.service.event.BaseEvent;

import test.UnitTest;

public class ObjectManagerTest extends UnitTest {
    
    public ObjectManagerTest( String name ) {
        super( name );
    }
    
    public ObjectManagerTest( ){}
    
    public void test(){
        odb1172.odb1173.main( null );
        odb1172 manager = new odb1172();
        IFactory factory = manager.getObjectFactory();
        factory.registerType( "odb1174" , Types.classType( "java.lang.String" ) );
        BaseEvent event = new BaseEvent( manager,"odb1175" );
        // After the first event the manager holds one entry, and the test expects it to still hold
        // one after the second name.
        Object found = manager.invokeEvent( "/main/left/@odb1174$tag" , event );
        Debug.check( manager.size() == 1 );
        found = manager.invokeEvent( "/main/right/@odb1174" , event );
        Debug.check( found!=null );
        Debug.check( manager.size() == 1 );
        // Dropping the leading slash, dropping the slash before @, or sending a different event
        // must each return the very object found above.
        Object again = manager.invokeEvent( "main/right/@odb1174" , event );
        Debug.check( again == found );
        again = manager.invokeEvent( "/main/right@odb1174" , new BaseEvent( manager,"odb1177" ) );
        Debug.check( again == found );
        manager.clear();
        Debug.trace( "end" );
    }
    
    protected void odb239() {
        test();
    }
    
    public static void main( String[] args ){
        UnitTest.exec( new ObjectManagerTest( "test" ) );
        new ObjectManagerTest().measureTime();
    }

}
