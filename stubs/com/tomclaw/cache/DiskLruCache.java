// Stand-in for disk-lru-cache (com.tomclaw.cache.DiskLruCache): files kept under keys in a directory, least recently used
// dropped past maxSize; the index (keys in use order) is persisted in the directory.
package com.tomclaw.cache;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class DiskLruCache {
    private static final String INDEX = "lru-cache.index";
    private final File dir;
    private final long maxSize;
    /** key -> file name, in access order (least recently used first). */
    private final LinkedHashMap<String, String> entries = new LinkedHashMap<>(16, 0.75f, true);

    private DiskLruCache(File dir, long maxSize) {
        this.dir = dir;
        this.maxSize = maxSize;
    }

    public static DiskLruCache create(File dir, long maxSize) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        DiskLruCache cache = new DiskLruCache(dir, maxSize);
        File index = new File(dir, INDEX);
        if (index.exists()) {
            try (DataInputStream in = new DataInputStream(new FileInputStream(index))) {
                for (int i = in.readInt(); i > 0; i--) {
                    String key = in.readUTF();
                    String name = in.readUTF();
                    if (new File(dir, name).exists()) cache.entries.put(key, name);
                }
            }
        }
        return cache;
    }

    public synchronized Set<String> keySet() {
        return Collections.unmodifiableSet(new HashSet<>(entries.keySet()));
    }

    /** The cached file, or null when the key is not cached. */
    public synchronized File get(String key) {
        String name = entries.get(key);
        if (name == null) return null;
        try {
            writeIndex();
        } catch (IOException ignored) {
            // the use order is still kept in memory
        }
        return new File(dir, name);
    }

    /** Copies the file into the cache under the key, then evicts least recently used entries past maxSize. */
    public synchronized File put(String key, File file) throws IOException {
        String name = entries.remove(key);
        if (name == null) name = File.createTempFile("lru", ".cache", dir).getName();
        File target = new File(dir, name);
        Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        entries.put(key, name);
        long size = 0;
        for (String n : entries.values()) size += new File(dir, n).length();
        for (Iterator<Map.Entry<String, String>> it = entries.entrySet().iterator(); size > maxSize && entries.size() > 1; ) {
            File old = new File(dir, it.next().getValue());
            size -= old.length();
            old.delete();
            it.remove();
        }
        writeIndex();
        return target;
    }

    public synchronized void clearCache() throws IOException {
        for (String name : entries.values()) new File(dir, name).delete();
        entries.clear();
        writeIndex();
    }

    private void writeIndex() throws IOException {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, INDEX)))) {
            out.writeInt(entries.size());
            for (Map.Entry<String, String> e : entries.entrySet()) {
                out.writeUTF(e.getKey());
                out.writeUTF(e.getValue());
            }
        }
    }
}
