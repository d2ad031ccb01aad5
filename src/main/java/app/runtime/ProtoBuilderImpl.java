/*
 * Builder that only hands a cached message to MessageBuilderBase.
 */
package app.runtime;

public final class ProtoBuilderImpl
    extends MessageBuilderBase
    implements MessageOrBuilder {

  public ProtoBuilderImpl(GeneratedMessage cached) {
    super(cached);
  }
}
