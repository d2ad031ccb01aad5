/*
 * Generated message whose only behaviour is newInstance, which answers numbered requests.
 * Depending on the number it returns a byte flag, message info, a fresh instance, a builder, the
 * default instance or a shared parser. The default instance is built and registered once, in the
 * static initializer.
 */
package app.runtime;

/**
 * A proto buffer
 *
 */
public final class ProtoMessageA extends
    GeneratedMessage implements
    MessageOrBuilder {

  public ProtoMessageA() {
  }

  private int bitField;
  private String value_ = "";
  private String name_ = "";

  @Override
  public final Object newInstance(int method) {
    // Method values 1 and 3 to 7 map to cases 0 and 2 to 6. Any other value, including 2, reaches
    // throw null and raises NullPointerException.
    switch (method-1) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
        Object[] objects = new Object[]{
            "",
            "",
            "",
        };
        String info = "";
        return new MessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
        return new ProtoMessageA();
      }
      case 4: {
        return new ProtoMessageABuilder(DEFAULT_INSTANCE);
      }
      case 5:
        return DEFAULT_INSTANCE;
      case 6: {
        // PARSER is volatile and is read again under the class lock, so at most one parser is
        // created and every thread sees it fully built.
        MessageParser2 parser = PARSER;
        if (parser == null) {
          synchronized (ProtoMessageA.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser =
                  new DefaultProtoParser(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
      default: {
        throw null;
      }
    }
  }

  private static final ProtoMessageA DEFAULT_INSTANCE;
  static {
    ProtoMessageA defaultInstance = new ProtoMessageA();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessage.registerDefaultInstance(
        ProtoMessageA.class, defaultInstance);
  }

  private static volatile MessageParser2 PARSER;
}
