package com.peldavio.app.basics.utils.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * 给文件夹添加压缩
     *
     * @param srcFileString 要压缩的文件夹
     * @param zipFileString 压缩完成的.zip文件的名字
     */
    public static void zipFolder(String srcFileString, String zipFileString) {
        // The folder's own files stay at the archive root and deeper entries keep their path
        // below the folder, so zipping "/a/b" stores "/a/b/x.txt" as "x.txt" and
        // "/a/b/sub/x.txt" as "sub/x.txt".
        try {
            //创建ZIP
            ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(new File(zipFileString)));
            //创建文件
            File file = new File(srcFileString);
            //压缩
            String[] fileList = file.isDirectory() ? file.list() : null;
            if (fileList != null && fileList.length > 0) {
                for (String s : fileList) {
                    ZipFiles(file.getPath() + File.separator, s, outZip);
                }
            } else {
                ZipFiles(file.getParent() + File.separator, file.getName(), outZip);
            }
            //完成和关闭
            outZip.finish();
            outZip.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 压缩文件
     *
     * @param folderString  文件路径
     * @param fileString    文件名
     * @param zipOutputSteam 用于将ZIP文件传输到磁盘
     */
    private static void ZipFiles(String folderString, String fileString, ZipOutputStream zipOutputSteam) {

        if (zipOutputSteam == null) {
            return;
        }

        try {

            File file = new File(folderString + fileString);

            if (file.isFile()) {

                ZipEntry zipEntry = new ZipEntry(fileString);
                try (FileInputStream inputStream = new FileInputStream(file)) {
                    // A duplicate entry name makes putNextEntry throw; the exception is
                    // printed and that file is skipped.
                    zipOutputSteam.putNextEntry(zipEntry);

                    int len;
                    byte[] buffer = new byte[4096];
                    while ((len = inputStream.read(buffer)) != -1) {
                        zipOutputSteam.write(buffer, 0, len);
                    }
                }

                //关闭当前条目
                zipOutputSteam.closeEntry();
                return;
            }

            //文件夹的处理

            String[] fileList = file.list();

            // File.list returns null when the path is not a directory or cannot be read; such a
            // path adds nothing.
            if (fileList == null) {
                return;
            }

            //没有子文件
            if (fileList.length == 0) {
                //建立文件夹到压缩包
                ZipEntry zipEntry = new ZipEntry(fileString + File.separator);
                // Only empty folders get their own entry, with a trailing separator, so they still
                // appear in the archive.
                zipOutputSteam.putNextEntry(zipEntry);
                zipOutputSteam.closeEntry();
            }

            //子文件的递归
            for (String s : fileList) {
                // The base path stays in folderString, while the child's relative path goes in
                // fileString and becomes the entry name.
                ZipFiles(folderString, fileString + "/" + s, zipOutputSteam);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
