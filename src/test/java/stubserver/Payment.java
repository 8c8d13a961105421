package stubserver;

/** Test-only: completes an order's payment, which nothing the app can reach does. */
public final class Payment {

    public static void markPaid(String orderId) {
        synchronized (Server.class) {
            Db.Order o = Server.one(Server.db.orders, x -> ("" + x.id).equals(orderId), "订单不存在");
            if (!"正常".equals(o.status)) {
                Server.paid(o, "WX");
            }
        }
    }
}
