/*
 * A Callable run by Task.call on the background executor: call fetches the URL into a sibling file
 * ending in .part, renames it onto the target and returns the target. downloadFile builds that
 * task and, given a callback, chains it with continueWith on the UI executor.
 */
package ir.evtenix.app.webarts.hamrahpay;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

import app.tasks.Continuation;
import app.tasks.Task;

/**
 * Fetches a file in the background and writes it; the file appears only once it is whole.
 */
class FileDownloader implements Callable {

    private final String url;
    private final File file;

    private FileDownloader(String url, File file) {
        this.url = url;
        this.file = file;
    }

    /** The task completes with the file; the callback, if any, follows it on the main thread. */
    static Task downloadFile(String url, File file, Continuation callback) {
        Task task = Task.call(new FileDownloader(url, file), Task.backgroundExecutor);
        // With a callback, the task returned is the callback's, not the download's.
        return callback == null ? task : task.continueWith(callback, Task.uiExecutor);
    }

    public Object call() throws Exception {
        File part = new File(file.getPath() + ".part");
        file.getParentFile().mkdirs();
        InputStream input = new URL(url).openStream();
        try {
            // REPLACE_EXISTING overwrites a .part file left by an earlier failed attempt.
            Files.copy(input, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } finally {
            // The stream is closed even when copying fails.
            input.close();
        }
        // A failed rename fails the task with IOException instead of returning a file that isn't
        // there.
        if (!part.renameTo(file)) {
            throw new IOException("can't write " + file);
        }
        return file;
    }
}
