package stubserver;

/** Test-only: the answer of the one captcha issued and not yet used. */
public final class Captcha {

    public static String answer() {
        synchronized (Server.class) {
            if (Server.captchas.size() != 1) {
                throw new AssertionError(Server.captchas.size() + " captchas outstanding");
            }
            return Server.captchas.values().iterator().next();
        }
    }
}
