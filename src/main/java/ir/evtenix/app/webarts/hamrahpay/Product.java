/*
 * Mutable record shared by the shop lists and the purchase code. ReloadTask fills the fields from
 * title to percent from the server's JSON. The last three fields serve the bought-package case.
 */
package ir.evtenix.app.webarts.hamrahpay;

/**
 * A product of the shop (title, description, pay code, image/database name, prices), or a bought package
 * in "AllDB" (name, downloadUrl = its database file, numberedBookName = its pay code).
 */
public class Product {
    public String title;
    public String description;
    public String payCode;
    public String imageName;
    /** The product's type as the purchase record keeps it: 0 a grade's books, 1 a package. */
    public int pages;
    public int type;
    public int price;
    public int percent;

    public String name;
    public String downloadUrl;
    public String numberedBookName;
}
