/*
 * Empties the app's cache directory by deleting its contents depth first.
 */
package com.evrador.android.antmarket.widget;

import android.content.Context;

import java.io.File;

public class DataCleanManager {

    /**
     * Deletes everything in the app's cache folder, keeping the folder.
     */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children are deleted first because a directory is deleted only once it is empty;
            // listFiles gives null for a plain file, which ends the recursion.
            deleteContents(file);
            file.delete();
        }
    }
}
