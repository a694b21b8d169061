/*
 * Orders File objects with directories ahead of plain files, then by name after lower-casing, so
 * listings show folders first in alphabetical order.
 */
package edu.valtarix.vfs.spi.local;

import java.io.File;
import java.util.Comparator;

public class FileComparator implements Comparator {
	public static FileComparator SINGLETON = new FileComparator(); 

	public int compare(Object o1, Object o2) {
		File fileA = (File)o1;
		File fileB = (File)o2;
		
		if(fileA.isDirectory()){
			if(!fileB.isDirectory())
				return -1;
		}
		else{
			if(fileB.isDirectory())
				return 1;
		}
	
		return fileA.getName().toLowerCase().compareTo(fileB.getName().toLowerCase());
	}
}
