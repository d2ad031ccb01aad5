/*
 * Base for generated messages that turns a message into bytes, either into one exact-size array or
 * through a buffer onto an OutputStream, and that appends many elements to repeated-field lists at
 * once. Both writers cast this to GeneratedMessage, first ask it for getSerializedSize and then
 * let writeFields fill the output, so the size it reports must agree with what writeFields emits.
 * addAllTo rejects null elements and cuts the target list back to its earlier length before
 * throwing, so a failed call adds nothing.
 */
package app.runtime;

import app.content.manager.CompositeCallback;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

public abstract class AbstractMessage<MessageType extends AbstractMessage<MessageType, BuilderType>, BuilderType extends MessageBuilder<MessageType, BuilderType>> implements Message2 {
    protected transient int memoizedSize = 0;

    /**
     * The array and the ArrayOutput limit both come from getSerializedSize, so the bytes
     * writeFields writes must match that count exactly.
     */
    public final byte[] toByteArray() {
        try {
            // Never runs; keeps the IOException handler below legal.
            if (false) {
                throw (IOException) null;
            }
            GeneratedMessage generatedMessage = (GeneratedMessage) this;
            int size = generatedMessage.getSerializedSize();
            byte[] bArr = new byte[size];
            boolean z = CodedOutput.ARRAY_WRITES;
            ArrayOutput arrayOutput = new ArrayOutput(bArr, size);
            generatedMessage.writeFields(arrayOutput);
            arrayOutput.checkNoSpaceLeft();
            return bArr;
        } catch (IOException e) {
            // An IOException from the in-memory writer is rethrown unchecked with the concrete
            // class name; 72 is the combined length of the two fixed text pieces, so the builder
            // is presized for the whole message.
            String name = getClass().getName();
            int len = name.length();
            String message = com.lansano.otpublishers.headless.Internal.Helper.b_2.a(new StringBuilder(len + 72),
                    "Serializing ", name, " to a byte array threw an IOException (should never happen).");
            throw new RuntimeException(message, e);
        }
    }

    /**
     * The buffer is capped at 4096 bytes, so a 100-byte message gets a 100-byte buffer while a
     * 10000-byte message gets 4096.
     */
    @Override // app.runtime.Message2
    public final void writeTo(OutputStream outputStream) {
        GeneratedMessage generatedMessage = (GeneratedMessage) this;
        int size = generatedMessage.getSerializedSize();
        boolean z = CodedOutput.ARRAY_WRITES;
        int i = size > 4096 ? 4096 : size;
        StreamOutput streamOutput = new StreamOutput(outputStream, i);
        generatedMessage.writeFields(streamOutput);
        // Bytes still held in the buffer after writeFields go to the stream here; without this the
        // tail of the message would never reach outputStream.
        if (streamOutput.position > 0) {
            streamOutput.flushBuffer();
        }
    }

    /**
     * Appends each element of iterable to list. A StringList source keeps ByteString entries as
     * byte entries and wraps raw byte arrays as ByteString. An UnmodifiableList source goes
     * straight to addAll. Any other Collection first grows the target for the incoming count. A
     * null element removes what this call already added and then throws.
     */
    public static void addAllTo(Iterable iterable, List list) {
        // Dereferencing iterable makes a null argument fail with NullPointerException before list
        // is touched.
        iterable.getClass();
        boolean z = iterable instanceof StringList;
        int i = 0;
        if (z) {
            List zza = ((StringList) iterable).getUnderlyingElements();
            // This branch also casts list, so when the source is a StringList the target must be
            // one too.
            StringList stringList = (StringList) list;
            int size = list.size();
            Iterator it = zza.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (next == null) {
                    // The reported index counts from the first element this call added: with 3
                    // elements already present and 2 copied, a null third element reports index 2.
                    int size2 = stringList.size() - size;
                    int i2 = String.valueOf(size2).length();
                    StringBuilder sb = new StringBuilder(i2 + 26);
                    sb.append("Element at index ");
                    sb.append(size2);
                    sb.append(" is null.");
                    String message = sb.toString();
                    // Removes from the end back to the original size, so the earlier contents stay
                    // intact.
                    for (int i3 = stringList.size() - 1; i3 >= size; i3--) {
                        stringList.remove(i3);
                    }
                    throw new NullPointerException(message);
                }
                if (next instanceof ByteString) {
                    ByteString byteString = (ByteString) next;
                    stringList.addByteEntry(byteString);
                } else if (next instanceof byte[]) {
                    byte[] bArr = (byte[]) next;
                    // A raw byte array is wrapped over its full length, from offset 0 to
                    // bArr.length.
                    ByteString copy = ByteString.copyFrom(bArr, 0, bArr.length);
                    stringList.addByteEntry(copy);
                } else {
                    stringList.add((String) next);
                }
            }
            return;
        }
        // The whole list goes to addAll in one call, skipping the per-element null checks below.
        if (iterable instanceof UnmodifiableList) {
            list.addAll((Collection) iterable);
            return;
        }
        // Knowing the source size lets the target grow once, up front, instead of many times
        // during the adds.
        if (iterable instanceof Collection) {
            int size3 = ((Collection) iterable).size();
            if (list instanceof ArrayList) {
                ((ArrayList) list).ensureCapacity(list.size() + size3);
            } else if (list instanceof ObjectArrayList) {
                ObjectArrayList objectArrayList = (ObjectArrayList) list;
                int i4 = objectArrayList.count + size3;
                Object[] objArr = objectArrayList.elements;
                int length = objArr.length;
                // Grows with CompositeCallback.scale until the capacity covers count plus the
                // incoming elements; an empty backing array jumps straight to max(needed, 10), so
                // 3 incoming into an empty array gives 10 slots.
                if (i4 > length) {
                    if (length != 0) {
                        while (length < i4) {
                            length = CompositeCallback.scale(length, 3, 2, 1, 10);
                        }
                        objArr = Arrays.copyOf(objectArrayList.elements, length);
                    } else {
                        objArr = new Object[Math.max(i4, 10)];
                    }
                    objectArrayList.elements = objArr;
                }
            }
        }
        // The length before any adds is the point truncateAndFail cuts back to if a null element
        // turns up.
        int size4 = list.size();
        // Random-access lists are read by index without an iterator; every other iterable takes
        // the iterator loop below.
        if ((iterable instanceof List) && (iterable instanceof RandomAccess)) {
            List list2 = (List) iterable;
            int size5 = list2.size();
            while (i < size5) {
                Object obj = list2.get(i);
                if (obj == null) {
                    MessageBuilder.truncateAndFail(size4, list);
                    throw null;
                }
                list.add(obj);
                i++;
            }
            return;
        }
        Iterator it2 = iterable.iterator();
        while (it2.hasNext()) {
            Object next2 = it2.next();
            if (next2 == null) {
                MessageBuilder.truncateAndFail(size4, list);
                throw null;
            }
            list.add(next2);
        }
    }

    public int computeSize(MessageWriter messageWriter) {
        throw null;
    }
}
