/*
 * Wraps the odb6635 pair as a category (first) and a name (second). It checks the name when the
 * object is built or the name is set, but lets the category be null.
 */
package edu.valtarix.search;

import edu.valtarix.global.Debug;
import edu.valtarix.model.data.spi.odb6635;

public class CategoryName extends odb6635{
   public CategoryName(String category, String name){
   	super( category, name );
   	Debug.check( name );
   }
   
   public String getCategoryName(){
   	return (String)getFirst();
   }
   
   public void setCategoryName( String category ){
   	setFirst( category );
   }
   	
   public String getName(){
   	return (String) getSecond();
   }
   
   public void setName( String name ){
   	Debug.check( name );
   	setSecond( name );
   }
   
   /**
    * Returns the name alone when there is no category. Otherwise it joins the two with a dot, for
    * example "user" and "id" give "user.id".
    */
   public String toString(){
   	String category = getCategoryName();
	   if(category == null) return getName();
	   else return new StringBuffer(String.valueOf(category)).append(".").append( getName() ).toString();
   }
}
