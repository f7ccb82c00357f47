/*
 * Plain holder for one row of the books table: each of the six fields has a getter and a setter
 * with no checks, so a field keeps its Java default (0 or null) until it is set.
 */
package dw.www.beans;

import java.util.Date;

/**
 * A book as read from the books table.
 */
public class Book {

	private int id;
	private String name;
	private String author;
	private String publisher;
	private Date pubDate;
	/**
	 * Held as an int, so a price has no fractional part; the tests read it back as a plain number
	 * such as 67.
	 */
	private int price;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public Date getPubDate() {
		return pubDate;
	}

	public void setPubDate(Date pubDate) {
		this.pubDate = pubDate;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}
}
