/*
 * Wraps an HTTP connection so a failed response can be turned into a readable message, and so the
 * connection is released through close. readErrorBody returns null for any 2xx status. Otherwise
 * it builds a message from the URL, the status code and every line of the error stream.
 */
package app.animation;

import com.airbnb.lottie.utils.Logger;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

/*
 * 封装 HttpURLConnection，close() 会断开连接。
 * */
public final class HttpErrorReader implements Closeable  {
    public final HttpURLConnection connection;

    // 2xx 时返回 null，否则返回包含错误流内容的描述
    public final String readErrorBody() {
        try {
            // Integer division groups statuses by hundreds: 204 / 100 = 2 returns null, while 404
            // / 100 = 4 goes on to read the error body. An IOException here is swallowed, and
            // reading continues below.
            if (connection.getResponseCode() / 100 == 2) {
                return null;
            }
        } catch (IOException e) {
            // 忽略这种情况
        }
        try {
            StringBuilder error = new StringBuilder()
                    .append("Unable to fetch ").append(connection.getURL()).append(". ")
                    .append("Failed with ").append(connection.getResponseCode()).append("\n");
            BufferedReader errorStream = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
            StringBuilder result = new StringBuilder();
            String line;
            try {
                // Each line keeps a trailing newline, so a body of two lines ends with a newline
                // after the second.
                while ((line = errorStream.readLine()) != null) {
                    result.append(line).append('\n');
                }
            } finally {
                try {
                    // Closing in finally releases the error stream even when readLine throws, and
                    // a failure to close is ignored so it cannot hide the result.
                    errorStream.close();
                } catch (Exception ignored) {
                }
            }
            return error.append(result.toString()).toString();
        } catch (IOException getErrorFailed) {
            Logger.error("get error failed ", getErrorFailed);
            // A read failure is logged and its message is returned instead of being thrown, so
            // callers always get a value back, though the message itself may be null.
            return getErrorFailed.getMessage();
        }
    }

    public HttpErrorReader(HttpURLConnection connection) {
        this.connection = connection;
    }


    @Override
    public final void close() {
        // Close only disconnects; it does not read or drain any stream first.
        connection.disconnect();
    }


}
