/*
 * Stands in for DexFile under Robolectric: construction and close do nothing, and entries returns
 * the class names found on the JVM class path. That list is built once and shared by every
 * instance. Class-path directories are walked and other files are read as archives. Each .class
 * path becomes a dotted class name, which is the form a dex entry list has.
 */
package com.selrono.grabb;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

import dalvik.system.DexFile;

/**
 * What a device gives ARouter: its lookup lists the APK's dex files for route classes, and a
 * Robolectric host has no dex, so each dex file here lists the classes on the class path.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    /**
     * Built on the first call under the class lock and kept for the rest of the run; later
     * class-path changes are not seen.
     */
    private static List<String> classNames;

    /**
     * No file is opened, so any file name is accepted.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() {
        // Each call enumerates the same shared list.
        return Collections.enumeration(classNames());
    }

    @Implementation
    protected void close() {
    }

    /**
     * synchronized so that concurrent first calls build the list only once.
     */
    private static synchronized List<String> classNames() {
        if (classNames == null) {
            List<String> names = new ArrayList<>();
            // Entries from directories and archives go into one list in class-path order, and
            // duplicates are kept.
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                File file = new File(entry);
                if (file.isDirectory()) {
                    Path root = file.toPath();
                    try (Stream<Path> paths = Files.walk(root)) {
                        // Relative paths use the platform separator, which add turns into dots.
                        paths.map(path -> root.relativize(path).toString()).forEach(name -> add(names, name));
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                } else if (file.isFile()) {
                    // A file that cannot be opened as a zip is skipped by the catch below.
                    try (ZipFile zip = new ZipFile(file)) {
                        zip.stream().forEach(zipEntry -> add(names, zipEntry.getName()));
                    } catch (IOException e) {
                        // not an archive: nothing to list
                    }
                }
            }
            classNames = names;
        }
        return classNames;
    }

    private static void add(List<String> names, String path) {
        // Only .class entries count: x/y/Z.class becomes x.y.Z by dropping the six-character
        // suffix and turning both kinds of separator into dots.
        if (path.endsWith(".class")) {
            names.add(path.substring(0, path.length() - 6).replace(File.separatorChar, '.').replace('/', '.'));
        }
    }
}
