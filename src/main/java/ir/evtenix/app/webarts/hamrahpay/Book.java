/*
 * A plain holder filled by BookDatabase.loadBooks from the id, name, image and number columns.
 */
package ir.evtenix.app.webarts.hamrahpay;

/**
 * One row of the book grid. bookNumber is 0 for a book of a downloaded grade database; a trial book in
 * "AllDB" carries its number, which keys its chapters and locks all but the first two.
 */
public class Book {
    public int bookId;
    public String name;
    public String imageName;
    public int bookNumber;
}
