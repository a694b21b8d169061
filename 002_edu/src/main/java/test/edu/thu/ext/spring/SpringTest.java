/*
 * Tests Spring integration in three ways. odb1231 loads and closes an application context from an
 * XML file next to this class on the classpath. odb471 runs template markup whose spring:loader
 * tag defines a bean that a loader:bean tag then fetches. odb1235 wraps a TraceTarget in an AOP
 * proxy whose two odb1223 interceptors come from an inline bean definition.
 */
package test.edu.thu.ext.spring;

import edu.valtarix.ext.spring.tpl.odb1227;
import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.tpl.odb887;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.tools.cp.tpl.TplC;
import edu.valtarix.xml.dom.DomToTree;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.springframework.aop.framework.ProxyFactoryBean;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.core.io.InputStreamResource;

import test.UnitTest;

public class SpringTest extends UnitTest {
    
    int counter = 1;
    
    public SpringTest(){}
    
    public SpringTest( String name ) {
        super( name );
    }
    
    /**
     * Traces the current counter and then increments it, so successive calls print 1, 2, 3 and so
     * on.
     */
    public void logCounter(){
        Debug.trace( "============= do odb1230 "+counter+" ==============" );
        counter++;
    }
    
    public void odb1231(){        
        // Turning the dots of the package name into slashes gives the classpath path
        // test/edu/thu/ext/spring/odb1232.xml.
        String path = getClass().getPackage().getName()
            .replace( '.', '/' )+"/odb1232.xml";
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext( path );
        context.close();
    }
    
    public void odb471(){ 
        String text = "<c:div><spring:loader id='odb1233'><bean id='test'" +
            " class='java.lang.String' /></spring:loader>" +
            "<loader:bean var='a' src='test' loader='odb1233' /></c:div>";
        // The handler for the spring:loader tag is registered before the markup is transformed and
        // run, because the template below uses that tag.
        odb887.odb1234( "spring:loader", odb1227.odb1215 );
        TreeNode node = DomToTree.getInstance().transform( text );
        TplC cp = new TplC();
        Map args = new HashMap();
        IServiceContext context = null;
        // The template runs with an empty argument map and no service context; the check only
        // requires the result to be a String, the class declared for bean 'test'.
        Object o = cp.run( node, args, context );        
        Debug.check( o instanceof String );
        
    }
    
    public void odb1235() throws Exception{
        String xml = "<!DOCTYPE beans PUBLIC \"-//SPRING//DTD BEAN//EN\" " + 
            "\"http://www.springframework.org/dtd/spring-beans.dtd\"><beans>" + 
            "<bean id='odb1237' class='test.edu.thu.ext.spring.odb1223'>" 
            + "<property name='message'><value>odb1237</value></property></bean>" +
            "<bean id='odb1238' class='test.edu.thu.ext.spring.odb1223'>" 
            + "<property name='message'><value>odb1238</value></property></bean>"+
        "</beans>";
        
        InputStream stream = new ByteArrayInputStream(xml.getBytes("utf-8"));
        BeanFactory beanFactory = new XmlBeanFactory(new InputStreamResource( stream ));
        TraceTarget target = new TraceTarget(){

            public void test(){
                Debug.trace( "in test" ); 
            }
        };
        
        ProxyFactoryBean proxyFactory = new ProxyFactoryBean();
        proxyFactory.setTarget( target );
        proxyFactory.setInterfaces( new Class[]{TraceTarget.class});        
        // The interceptor names are looked up in the bean factory set below, which gives the
        // odb1237 and odb1238 beans; they trace their messages in that order before the target's
        // test method runs.
        proxyFactory.setInterceptorNames( new String[]{"odb1237","odb1238"} );        
        proxyFactory.setBeanFactory( beanFactory );
        
        TraceTarget proxy =  (TraceTarget)proxyFactory.getObject();
        proxy.test();
    }
    
    public static void main( String[] args ){
        UnitTest.exec( new SpringTest( "odb1235" ) );
        UnitTest.exec( new SpringTest( "odb471" ) );
        UnitTest.exec( new SpringTest( "odb1231" ) );
    }

}
