/*
 * Contract for subscribing a handler together with the executor it runs on, and for publishing
 * messages.
 */
package events;

import java.util.concurrent.Executor;

import messages.Message;

public interface EventSource2 {
    void subscribe(Executor executor, EventHandler subscriber);

    void publish(Message message);
}
