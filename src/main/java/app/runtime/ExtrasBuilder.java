/*
 * Builder with no members of its own. Only the message-taking constructor is usable, because the
 * no-argument one always throws.
 */
package app.runtime;

public final class ExtrasBuilder extends MessageBuilderBase implements MessageOrBuilder {
   public ExtrasBuilder() {
      super((GeneratedMessage)null);
      throw null;
   }

   public ExtrasBuilder(GeneratedMessage message) {
      super(message);
   }
}
