package app.callback;

/**
 * 可以被取消的接口。
 */
public interface Cancelable {

    /**
     * 指定超时时间。
     * @param millis 指定的超时时间。
     */
    void setTimeout(long millis);

    /**
     * 取消执行。
     */
    void cancel();
}
