package test.edu.thu.ext.svn;

import org.tmatesoft.svn.core.internal.io.svn.SVNRepositoryFactoryImpl;

import test.UnitTest;

public class TestSVN extends UnitTest
{
     public void testSvn()
     {
    	   // Registers the svn protocol handler; the case passes if this throws nothing.
    	   SVNRepositoryFactoryImpl.setup();
     }
}
