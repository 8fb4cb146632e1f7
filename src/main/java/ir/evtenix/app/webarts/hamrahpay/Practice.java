/*
 * Plain data holder with four public int fields and no behaviour; other code fills it in.
 */
package ir.evtenix.app.webarts.hamrahpay;

/**
 * One practice row of a chapter; its question and answer are read only when it is opened.
 */
public class Practice {
    public int id;
    public int typeId;
    public int number;
    public int page;
}
