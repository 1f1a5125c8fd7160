package cc.branerex.app.utils;

public final class UserMessageParser {

    private UserMessageParser() {
    }

    /**
     * The text shown for an error: its message (for an account error, the server's), or its kind
     * when it has none.
     */
    public static String parseExceptionToMessage(Throwable error) {
        return error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName();
    }
}
