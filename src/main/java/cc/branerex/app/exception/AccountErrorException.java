package cc.branerex.app.exception;

/**
 * The IoT cloud refused an account request; the message is the server's.
 */
public class AccountErrorException extends Exception {

    public AccountErrorException(String message) {
        super(message);
    }
}
