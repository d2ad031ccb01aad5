/*
 * Static wrappers over platform calls for metadata retrieval and file descriptors, plus two
 * conversion helpers: one turns bytes into lowercase hex and the other turns an int or long array
 * into long[]. No class keeps any state.
 */
package media.util;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;
import java.io.Serializable;

public final class MediaUtils {
    public static final class RetrieverDataSourceApi {
        public static void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, MediaDataSource mediaDataSource) {
            mediaMetadataRetriever.setDataSource(mediaDataSource);
        }
    }

    public static final class FileDescriptorApi {
        public static void close(FileDescriptor fileDescriptor) throws ErrnoException {
            Os.close(fileDescriptor);
        }

        public static FileDescriptor dup(FileDescriptor fileDescriptor) throws ErrnoException {
            return Os.dup(fileDescriptor);
        }

        /**
         * Any Throwable from lseek, including the checked ErrnoException, is rethrown unchanged
         * through rethrow. Callers can therefore receive it even though this method declares no
         * throws clause.
         */
        public static long seek(FileDescriptor fileDescriptor, long offset, int whence) {
            try {
                return Os.lseek(fileDescriptor, offset, whence);
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is unchecked, so at runtime the original object is thrown as is, and
            // the declared RuntimeException is never returned.
            throw (T) thrown;
        }
    }

    public static String toHexString(byte[] array) {
        // Two characters per byte. %02x gives two digits even for negative bytes: -1 becomes "ff"
        // and 10 becomes "0a". An empty array gives "".
        StringBuilder sb = new StringBuilder(array.length * 2);

        for (int i = 0; i < array.length; i++) {
            sb.append(String.format("%02x", array[i]));
        }

        return sb.toString();
    }

    public static long[] toLongArray(Serializable that) {
        // An int[] is widened into a new array, so {1, -2} becomes {1L, -2L}. A long[] is returned
        // as the same instance, not a copy. Any other input, including null, gives null.
        if (that instanceof int[]) {
            int[] vi = (int[]) that;
            long[] vl = new long[vi.length];
            for (int i = 0; i < vi.length; i++) {
                vl[i] = vi[i];
            }
            return vl;
        } else if (that instanceof long[]) {
            return (long[]) that;
        } else {
            return null;
        }
    }
}
