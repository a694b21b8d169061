package edu.valtarix.app;

import java.io.Serializable;

/**
 * The Hibernate entity of the web application's DaoWebAction (table web_book, mapping
 * edu/valtarix/app/Book.hbm.xml, meta _config/ds/orm/Book.xml).
 */
public class Book implements Serializable {
	private static final long serialVersionUID = 6021743592130541873L;

	String id;
	String title;
	String author;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}
}
