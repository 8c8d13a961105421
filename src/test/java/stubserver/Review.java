package stubserver;

/** Test-only: the backend staff's invoice review, which the app cannot reach. */
public final class Review {

    public static void reject(String orderId, String reason) {
        synchronized (Server.class) {
            Db.Order o = Server.one(Server.db.orders, x -> ("" + x.id).equals(orderId), "订单不存在");
            o.invoiceStatus = "审核失败";
            o.examineExplain = reason;
        }
    }
}
