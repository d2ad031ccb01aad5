/*
 * Unchecked exception that carries a message, an m_2 cause, or both.
 */
package fe;

public class c0_2 extends RuntimeException {
    public c0_2(m_2 cause) {
        super(cause);
    }
    public c0_2(String message) {
        super(message);
    }
    public c0_2(String message, m_2 cause) {
        super(message, cause);
    }
}
