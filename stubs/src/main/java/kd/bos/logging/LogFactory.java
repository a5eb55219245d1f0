/** Stand-in for the platform's log factory: errors go to standard error. */
package kd.bos.logging;

public class LogFactory {
    public static Log getLog(Class<?> type) {
        return (message, throwable) -> System.err.println("ERROR " + type.getName() + " " + message + throwable);
    }
}
