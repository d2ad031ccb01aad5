package app.runtime;

public interface KeyValueSink {
    void put(Object value, String name);
}
