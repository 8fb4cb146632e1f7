/*
 * A plain holder filled by loadChapters with id, number, isChapter and chapterName, and by
 * loadPackageParts with id and name.
 */
package ir.evtenix.app.webarts.hamrahpay;

/**
 * A chapter (or lesson, when isChapter is false) of a book; also one part of a package, which uses only
 * id and name.
 */
public class Chapter {
    public int id;
    public int number;
    public boolean isChapter;
    public String chapterName;
    public String name;
}
