/*
 * Message contract covering its schema, merging from a reader, stream output, serialized size and
 * a parser.
 */
package app.runtime;

import java.io.OutputStream;

public interface Message2 extends MessageOrBuilder {
  MessageSchema getSchema();

  void mergeFrom(CodedReader input);

  void writeTo(OutputStream writer);

  int getSerializedSize();

  MessageParser2 getParserForType();
}
