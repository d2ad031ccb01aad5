/*
 * Defines a generated message with a name string and a list of string items, and marks name as set
 * with a presence bit. The message runtime calls dynamicMethod with an operation index to get the
 * default instance, a fresh instance, a builder, schema info, a constant, or a parser that is
 * created lazily and shared. addItem changes the item list in place, first swapping an
 * unmodifiable list for a modifiable one.
 */
package app.runtime;

import java.util.List;

public final class ConfigMessage3 extends GeneratedMessage implements MessageOrBuilder {
   private static final ConfigMessage3 DEFAULT_INSTANCE = new ConfigMessage3();
   private static volatile SchemaProvider defaultParser;
   private int bitField;
   private ProtoList items = ProtoArrayList.EMPTY;
   private String name = "";

   static {
      GeneratedMessage.registerDefaultInstance(ConfigMessage3.class, DEFAULT_INSTANCE);
   }

   public static ConfigMessage3 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Sets bit 1 of bitField to mark name as set, then stores the value. The bit stays set even
    * when the value is empty.
    */
   public final void resetName(String value) {
      this.bitField |= 1;
      this.name = value;
   }

   // Answers the message runtime's requests, selected by operation index.
   @Override
   public final Object dynamicMethod(int method) {
      // The index is shifted by one, so operation 1 maps to 0 and returns the byte 1. Operations 3
      // to 7 map to 2 to 6. Any other index ends in an exception.
      int index = method - 1;
      if (index != 0) {
         if (index != 2) {
            if (index != 3) {
               if (index != 4) {
                  if (index != 5) {
                     if (index != 6) {
                        throw null;
                     }
                     // Double-checked locking: the volatile field is read once without the lock
                     // and again inside it, so concurrent callers create at most one
                     // SchemaSupplier.
                     SchemaProvider parser = defaultParser;
                     if (parser == null) {
                        SchemaProvider created;
                        synchronized (ConfigMessage3.class) {
                           created = defaultParser;
                           if (created == null) {
                              created = new SchemaSupplier(DEFAULT_INSTANCE);
                              defaultParser = created;
                           }
                        }
                        return created;
                     }
                     return parser;
                  }
                  return DEFAULT_INSTANCE;
               }
               return new ConfigMessage3Builder(DEFAULT_INSTANCE);
            }
            return new ConfigMessage3();
         }
         Object[] objects = {"", "", ""};
         ConfigMessage3 defaultInstance = DEFAULT_INSTANCE;
         return new RawMessageInfo(defaultInstance, "", objects);
      }
      return (byte)1;
   }

   public final List getItems() {
      return this.items;
   }

   public final void addItem(String value) {
      ProtoList current = this.items;
      // If the current list is not modifiable, for example the shared EMPTY list a new message
      // starts with, it is replaced by the list e0.g1_2.h returns for it before the add.
      if (!current.isModifiable()) {
         this.items = e0.g1_2.h(current);
      }

      this.items.add(value);
   }
}
