/*
 * Adapts a two-argument function call into a sell-order launch. The two handlers and the order id
 * are bound at construction, and the two strings supplied at call time complete the argument list.
 */
package app.tickets.ui;

import com.dranotix.tickets.event_tickets.OrdersButtonHandler;
import com.dranotix.tickets.event_tickets.TransferSellOrderHandler;

import functions.TwoArgFunction;

public final class OrderSellInvoker implements TwoArgFunction {

  public final OrdersButtonHandler ordersHandler;
  public final TransferSellOrderHandler transferHandler;
  public final String orderId;

  public OrderSellInvoker(OrdersButtonHandler ordersHandler,
                          TransferSellOrderHandler transferHandler,
                          String orderId) {
    this.ordersHandler = ordersHandler;
    this.transferHandler = transferHandler;
    this.orderId = orderId;
  }

  @Override
  public final Object invoke(Object o, Object o1) {
    String first = (String) o;
    String second = (String) o1;
    return OrdersButtonHandler.launchSellOrder(ordersHandler,
                                               transferHandler,
                                               orderId,
                                               first,
                                               second);
  }
}
