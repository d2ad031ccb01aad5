/*
 * Message holding a name, a payload, a tag, a timestamp and a list of event values. Its default
 * instance is created and registered when the class loads. Each setter records that its field is
 * present by setting one bit in bitField. The events list starts as a shared empty list and is
 * replaced by a mutable copy before the first add.
 */
package app.runtime;

import lists.ListCopier;

public final class EventRecord extends LiteMessage implements MessageAccessor {
   private static final EventRecord DEFAULT_INSTANCE;
   private static volatile MessageParser2 PARSER;
   /**
    * Bits are 1 name, 2 payload, 4 tag and 8 timestamp; for example, setting only name and tag
    * gives 5.
    */
   private int bitField;
   private ProtoList events;
   private String name;
   private ByteBlock payload;
   private String tag;
   private long timestamp;

   static {
      EventRecord defaultInstance = new EventRecord();
      DEFAULT_INSTANCE = defaultInstance;
      LiteMessage.registerDefaultInstance(EventRecord.class, defaultInstance);
   }

   public EventRecord() {
      this.name = "";
      this.payload = ByteBlock.EMPTY;
      this.tag = "";
      this.events = ProtoLists.EMPTY;
   }

   public static EventRecordBuilder newBuilder() {
      // Builders start from the default instance.
      return (EventRecordBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static EventRecord getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int methodToInvoke) {
      // Number minus one selects the result: 1 gives a byte flag, 3 the layout with ValueMessage
      // as the element class, 4 a new instance, 5 a builder, 6 the default and 7 the parser. Any
      // other number throws NullPointerException.
      switch(methodToInvoke - 1) {
      case 0:
         return (byte)1;
      case 2:
         Object[] objects = new Object[]{"", "", "", "", "", "", ValueMessage.class};
         return new MessageLayout(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new EventRecord();
      case 4:
         return new EventRecordBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         // Double-checked lazy creation; the volatile field makes the finished parser visible to
         // other threads.
         MessageParser2 parser = PARSER;
         if (parser == null) {
            synchronized(EventRecord.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new MessageParser(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      default:
         throw null;
      }
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public final String getName() {
      return this.name;
   }

   public final ByteBlock getPayload() {
      return this.payload;
   }

   public final String getTag() {
      return this.tag;
   }

   public final int getEventsCount() {
      return this.events.size();
   }

   public final ProtoList getEventsList() {
      return this.events;
   }

   public final void setName(String name) {
      // Calling getClass throws NullPointerException on null before the bit or field changes; the
      // same applies in the other object setters.
      name.getClass();
      this.bitField |= 1;
      this.name = name;
   }

   public final void setPayload(ByteBlock payload) {
      payload.getClass();
      this.bitField |= 2;
      this.payload = payload;
   }

   public final void setTag(String tag) {
      tag.getClass();
      this.bitField |= 4;
      this.tag = tag;
   }

   public final void setTimestamp(long timestamp) {
      this.bitField |= 8;
      this.timestamp = timestamp;
   }

   public final void addEvents(ValueMessage event) {
      ProtoList events = this.events;
      // Copying before the first add keeps the shared empty list from being modified.
      if (!events.isModifiable()) {
         events = ListCopier.mutableCopyOf(events);
         this.events = events;
      }

      events.add(event);
   }
}
