/*
 * Wraps one open SQLCipher handle: openDatabase must be called before any query, and each load
 * method builds model objects row by row and appends them to a shared HamrahPayApp list or static
 * field. The load methods never clear their list, so a caller that wants a fresh list empties it
 * first. Single-value lookups go through text, which binds one argument and returns the first
 * column of the first row.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.content.Context;
import android.database.Cursor;

import java.io.File;
import java.io.IOException;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * The app's databases: "AllDB" (trial books, the products and the bought products), made on first open
 * from the asset AllDB.sql, and the downloaded grade and package databases (plain SQLite files, opened as
 * SQLCipher opens an unencrypted file). Each load* fills the HamrahPayApp list its caller's adapter wraps.
 */
public class BookDatabase {

    private final Context context;
    /**
     * Replaced by each openDatabase call; every query runs on the database opened last.
     */
    private SQLiteDatabase database;

    public BookDatabase(Context context) {
        this.context = context;
    }

    public void openDatabase(String name) {
        if (!"AllDB".equals(name)) {
            // A downloaded database is opened read-write from the external directory and is not
            // made when missing.
            database = SQLiteDatabase.openDatabase(HamrahPayApp.externalDatabaseDir + name, "", null, SQLiteDatabase.OPEN_READWRITE);
            return;
        }
        File file = context.getDatabasePath(name);
        // Existence is checked before the open, because openOrCreateDatabase makes the file and it
        // would always exist afterwards.
        boolean exists = file.exists();
        // The databases directory may not exist yet; the file itself is made by the open call.
        file.getParentFile().mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(file.getPath(), "", null);
        if (!exists) {
            try {
                String script = HttpRequest.read(context.getAssets().open("AllDB.sql"));
                // The script is split on a semicolon followed by a newline: CREATE TABLE a (x);
                // then a newline, then INSERT INTO a VALUES (1); and a newline give two statements
                // and an empty last piece, which the length check skips. A semicolon inside a
                // line, or one followed by a carriage return, doesn't split.
                for (String statement : script.split(";\n")) {
                    if (statement.trim().length() > 0) {
                        database.execSQL(statement);
                    }
                }
            } catch (IOException e) {
                // Deleting the half-made file makes the next open find no file and run the script
                // again.
                file.delete();
                throw new android.database.SQLException("AllDB.sql can't be read", e);
            }
        }
    }

    public void close() {
        // Does nothing if openDatabase was never called.
        if (database != null) {
            database.close();
        }
    }

    public void loadBooksByTypeAndLevel(int type, int level) {
        // rawQuery binds only strings, so the ints are turned into text first.
        loadBooks("SELECT id, name, image, number FROM book WHERE type = ? AND level = ?", new String[]{"" + type, "" + level});
    }

    public void loadBooks() {
        loadBooks("SELECT id, name, image, number FROM book", null);
    }

    /**
     * Column indexes 0 to 3 follow the SELECT order; the cursor is closed after the last row.
     */
    private void loadBooks(String sql, String[] args) {
        Cursor cursor = database.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            Book book = new Book();
            book.bookId = cursor.getInt(0);
            book.name = cursor.getString(1);
            book.imageName = cursor.getString(2);
            book.bookNumber = cursor.getInt(3);
            HamrahPayApp.books.add(book);
        }
        cursor.close();
    }

    public String getBookName(int bookId) {
        return text("SELECT name FROM book WHERE id = ?", "" + bookId);
    }

    public void loadChapters(int bookId) {
        // Rows come in chapter-number order, and a nonzero is_chapter becomes true.
        Cursor cursor = database.rawQuery("SELECT id, number, name, is_chapter FROM chapter WHERE book = ? ORDER BY number", new String[]{"" + bookId});
        while (cursor.moveToNext()) {
            Chapter chapter = new Chapter();
            chapter.id = cursor.getInt(0);
            chapter.number = cursor.getInt(1);
            chapter.chapterName = cursor.getString(2);
            chapter.isChapter = cursor.getInt(3) != 0;
            HamrahPayApp.chapters.add(chapter);
        }
        cursor.close();
    }

    public void loadPractices(int chapterId) {
        Cursor cursor = database.rawQuery("SELECT id, type, number, page FROM practice WHERE chapter = ? ORDER BY id", new String[]{"" + chapterId});
        while (cursor.moveToNext()) {
            Practice practice = new Practice();
            practice.id = cursor.getInt(0);
            practice.typeId = cursor.getInt(1);
            practice.number = cursor.getInt(2);
            practice.page = cursor.getInt(3);
            HamrahPayApp.practices.add(practice);
        }
        cursor.close();
    }

    /** Sets the open practice: question and answer HTML, number, page and type id. */
    public void loadPractice(int practiceId) {
        Cursor cursor = database.rawQuery("SELECT question, answer, number, page, type FROM practice WHERE id = ?", new String[]{"" + practiceId});
        // When no practice has this id, the static fields keep the previous practice's values.
        if (cursor.moveToFirst()) {
            HamrahPayApp.questionHtml = cursor.getString(0);
            HamrahPayApp.answerHtml = cursor.getString(1);
            HamrahPayApp.practiceNumber = cursor.getInt(2);
            HamrahPayApp.practicePage = cursor.getInt(3);
            HamrahPayApp.practiceTypeId = cursor.getInt(4);
        }
        cursor.close();
    }

    public String getTypePracticeName(int typeId) {
        return text("SELECT name FROM practice_type WHERE id = ?", "" + typeId);
    }

    public boolean hasBuy(String nameDb) {
        // False when no buy row has this namedb, and also when that row's paycode is NULL, since
        // text returns null in both cases.
        return text("SELECT paycode FROM buy WHERE namedb = ?", nameDb) != null;
    }

    public String getPaycodeByNamedb(String nameDb) {
        // Reads the product table, not buy, so it answers for products not yet bought.
        return text("SELECT paycode FROM product WHERE namedb = ?", nameDb);
    }

    /** The bought packages. */
    public void loadBuys() {
        // Only rows of type 1 are appended, to offlineItems.
        Cursor cursor = database.rawQuery("SELECT title, paycode, namedb FROM buy WHERE type = 1", null);
        while (cursor.moveToNext()) {
            Product product = new Product();
            product.name = cursor.getString(0);
            product.numberedBookName = cursor.getString(1);
            product.downloadUrl = cursor.getString(2);
            HamrahPayApp.offlineItems.add(product);
        }
        cursor.close();
    }

    public void loadOfflineItems() {
        loadBuys();
    }

    /** The books kept in AllDB, without prices, for the shop offline. */
    public void loadFreeProducts() {
        // Only rows of type 0 are appended, to bookItems.
        Cursor cursor = database.rawQuery("SELECT title, description, paycode, namedb, type FROM product WHERE type = 0", null);
        while (cursor.moveToNext()) {
            Product product = new Product();
            product.title = cursor.getString(0);
            product.description = cursor.getString(1);
            product.payCode = cursor.getString(2);
            product.imageName = cursor.getString(3);
            product.type = cursor.getInt(4);
            product.pages = product.type;
            HamrahPayApp.bookItems.add(product);
        }
        cursor.close();
    }

    /** Records a bought product once. */
    public void saveProduct(String title, String payCode, String nameDb, int type) {
        // Going through hasBuy keeps one buy row per namedb; a repeated call with the same namedb
        // inserts nothing.
        if (!hasBuy(nameDb)) {
            // The values are bound as arguments, so quotes in a title need no escaping.
            database.execSQL("INSERT INTO buy (title, paycode, namedb, type) VALUES (?, ?, ?, ?)", new Object[]{title, payCode, nameDb, type});
        }
    }

    public void insertBuy(String title, String payCode, String nameDb, int type) {
        saveProduct(title, payCode, nameDb, type);
    }

    public void loadPackageParts() {
        // Parts reuse Chapter with only id and name set, in id order.
        Cursor cursor = database.rawQuery("SELECT id, name FROM part ORDER BY id", null);
        while (cursor.moveToNext()) {
            Chapter part = new Chapter();
            part.id = cursor.getInt(0);
            part.name = cursor.getString(1);
            HamrahPayApp.packageParts.add(part);
        }
        cursor.close();
    }

    public String getPackageLesson(int partId) {
        return text("SELECT lesson FROM part WHERE id = ?", "" + partId);
    }

    public String getPackagePartName(int partId) {
        return text("SELECT name FROM part WHERE id = ?", "" + partId);
    }

    public int getLastPackagePartId() {
        // An aggregate query always returns one row, even on an empty table, so moveToFirst finds
        // it; that row holds NULL when part has no rows.
        Cursor cursor = database.rawQuery("SELECT MAX(id) FROM part", null);
        cursor.moveToFirst();
        int lastId = cursor.getInt(0);
        cursor.close();
        return lastId;
    }

    /** The first column of the first row, or null when there is none. */
    private String text(String sql, String arg) {
        // A null arg binds nothing, for queries without a placeholder.
        Cursor cursor = database.rawQuery(sql, arg == null ? null : new String[]{arg});
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return value;
    }
}
