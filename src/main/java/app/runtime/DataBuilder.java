/*
 * Builder over a ProtoMessageB. Reads go straight to the wrapped message, and each setter or adder
 * calls ensureMutable before it writes. Item builders are built first, and the finished
 * ItemMessage is what gets added.
 */
package app.runtime;

import java.util.Collections;
import java.util.List;

public final class DataBuilder extends MessageBuilderBase implements MessageOrBuilder {
   public DataBuilder() {
      super((GeneratedMessage)null);
      throw null;
   }

   /**
    * Answers hasDuration on the wrapped message, not a separate enabled flag.
    */
   public final boolean isEnabled() {
      return ((ProtoMessageB)this.message).hasDuration();
   }

   public final void setStartTime(long value) {
      this.ensureMutable();
      ((ProtoMessageB)this.message).setStartTime(value);
   }

   /**
    * Answers hasExpiry on the wrapped message.
    */
   public final boolean isVisible() {
      return ((ProtoMessageB)this.message).hasExpiry();
   }

   /**
    * Returns the message's expiry value, even though the method is named for a duration.
    */
   public final long getDuration() {
      return ((ProtoMessageB)this.message).getExpiry();
   }

   /**
    * Wraps the message's list in an unmodifiable view. Writes through the view throw
    * UnsupportedOperationException.
    */
   public final List getItems() {
      return Collections.unmodifiableList(((ProtoMessageB)this.message).getItemsList());
   }

   public final int getItemCount() {
      return ((ProtoMessageB)this.message).getItemsCount();
   }

   public final ItemMessage getItem(int index) {
      return ((ProtoMessageB)this.message).getItems(index);
   }

   public final void addItem(ItemMessage item) {
      this.ensureMutable();
      ((ProtoMessageB)this.message).addItem(item);
   }

   /**
    * build is called on the item builder at the moment of this call, and only its result goes into
    * the message.
    */
   public final void addItemBuilder(ItemMessageBuilder builder) {
      this.ensureMutable();
      ((ProtoMessageB)this.message).addItem((ItemMessage)builder.build());
   }

   public final void setCount(int value) {
      this.ensureMutable();
      ((ProtoMessageB)this.message).setCount(value);
   }

   public final String getLabel() {
      return ((ProtoMessageB)this.message).getLabel();
   }

   public final void setLabel(String label) {
      this.ensureMutable();
      ((ProtoMessageB)this.message).setLabel(label);
   }

   public final long getEndTime() {
      return ((ProtoMessageB)this.message).getEndTime();
   }

   public final long getStartTime() {
      return ((ProtoMessageB)this.message).getStartTime();
   }

   public final void setEndTime(long value) {
      this.ensureMutable();
      ((ProtoMessageB)this.message).setEndTime(value);
   }

   /**
    * Wraps an existing message. This is the constructor that produces a usable builder.
    */
   public DataBuilder(GeneratedMessage message) {
      super(message);
   }
}
