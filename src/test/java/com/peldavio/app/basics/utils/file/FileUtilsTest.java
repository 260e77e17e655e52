package com.peldavio.app.basics.utils.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Downloads, crash logs and offline packages create their target files through FileUtils. */
public class FileUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void targetFilesAreCreatedWithTheirFoldersAndFoldersListOnlyFiles() throws Exception {
        String path = folder.getRoot() + "/Download/公路灾毁保险/task.zip";
        File file = FileUtils.createFileByPath(path);
        assertTrue(file.isFile());
        Files.write(file.toPath(), new byte[]{1, 2});
        // An existing file is kept as it is.
        assertEquals(2, FileUtils.createFileByPath(path).length());
        // A folder standing at the path cannot become the file.
        assertNull(FileUtils.createFileByPath(folder.getRoot() + "/Download"));

        List<File> files = FileUtils.getFolderInFile(file.getParentFile().getParent());
        assertTrue(files.isEmpty());
        assertEquals(List.of(file), FileUtils.getFolderInFile(file.getParent()));

        assertTrue(FileUtils.deleteFile(folder.getRoot() + "/Download"));
        assertFalse(FileUtils.isFileExists(path));
    }
}
