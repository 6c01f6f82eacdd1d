/*
 * Disk-backed LRU store of MIDI data in the app's cache directory, shared through a lazily created
 * singleton. An entry is written by first copying a stream, or serialising a MidiFile, into a
 * temporary file and handing that file to the cache under a key. The key is either a web URL or a
 * guid. Entries are read back as a FileInputStream over the cached file. Lookup, clear and
 * MidiFile writes report failures to Firebase Crash, while stream writes and reads throw
 * RuntimeException.
 */
package ru.sollenix.vocaberry.repository;

import com.google.firebase.crash.FirebaseCrash;
import com.leff.midi.MidiFile;
import com.tomclaw.cache.DiskLruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;

import ru.sollenix.vocaberry.LibApp;
import ru.sollenix.vocaberry.sound.MidiToFile;

public class MidiCache {
    /**
     * Capped at 5 * 1024 * 1024 = 5,242,880 bytes.
     */
    private DiskLruCache cache;
    private static volatile MidiCache instance;

    /**
     * The constructor is public, so a second cache over the same directory can exist alongside the
     * singleton.
     */
    public MidiCache() {
        try {
            cache = DiskLruCache.create(LibApp.context().getCacheDir(), 5 * 1024 * 1024);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static MidiCache getInstance() {
        MidiCache localInstance = instance;
        if (localInstance == null) {
            synchronized (MidiCache.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new MidiCache();
                }
            }
        }
        return localInstance;
    }

    /**
     * Errors while listing keys are reported and treated as the key being absent.
     */
    public boolean containsMidiWebUrlKey(String key) {
        try {
            return this.cache.keySet().contains(key);
        } catch (Exception e) {
            FirebaseCrash.report(e);
            return false;
        }
    }

    /**
     * The caller owns the returned stream and must close it; a missing file surfaces as a
     * RuntimeException wrapping FileNotFoundException.
     */
    public InputStream getInputStream(String key) {
        try {
            return new FileInputStream(this.cache.get(key));
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public void clear() {
        try {
            this.cache.clearCache();
        } catch (IOException e) {
            FirebaseCrash.report(e);
        }
    }

    /**
     * Reads the stream to its end into a temporary file with the prefix "random", then stores it
     * under the key; an I/O failure is rethrown unchecked.
     */
    public void putInputStreamWithMidiWebUrlKey(String key, InputStream inputStream) {
        try {
            File midi_temp_file = File.createTempFile("random", ".dat");
            FileUtils.copyInputStreamToFile(inputStream, midi_temp_file);
            cache.put(key, midi_temp_file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * An I/O failure is only reported, so callers cannot tell from this call whether the entry was
     * stored.
     */
    public void putMidiFileWithGuidKey(String key, MidiFile midiFile) {
        try {
            File midi_temp_file = File.createTempFile("random", ".dat");
            new MidiToFile(midiFile).writeToFile(midi_temp_file);
            cache.put(key, midi_temp_file);
        } catch (IOException e) {
            FirebaseCrash.report(e);
        }
    }

}
